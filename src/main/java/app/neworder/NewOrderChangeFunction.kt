/*
 * Wraps a bound receiver and an index as a two-argument function for change callbacks of the new
 * order screen. The index picks both the metadata passed to FunctionReferenceImpl (owner class,
 * method name and JVM signature) and the branch that invoke runs. Each branch passes the same
 * model type for both arguments. Indexes 0 to 6 forward both values to a NewOrderComponent
 * handler. Index 7 binds the view model, and other indexes handle loyalty info on the view. A
 * receiver or argument of the wrong type fails with ClassCastException, and a null argument also
 * fails its cast.
 */
package app.neworder

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

import ua.com.soltetec.components.orders.create.NewOrderComponent
import ua.com.soltetec.components.orders.create.NewOrderView
import ua.com.soltetec.models.CitySelection
import ua.com.soltetec.models.CurrentLocation
import ua.com.soltetec.models.Estimate
import ua.com.soltetec.models.User
import ua.com.soltetec.models.loyalty.LoyaltyProgramInfo
import ua.com.soltetec.models.order.OrderOptions
import ua.com.soltetec.models.places.Route
import ua.com.soltetec.models.promo.WelcomePromoCodesByCity

/** Bound two-argument change callback of the new order screen, selected by [callbackIndex]. */
class NewOrderChangeFunction(
    receiver: Any?,
    val callbackIndex: Int,
) : FunctionReferenceImpl(
    2,
    receiver,
    when (callbackIndex) {
        /**
         * Only indexes 7 and 8 report the view as owner. Index 0 and any unlisted value report the
         * component.
         */
        7, 8 -> NewOrderView::class.java
        else -> NewOrderComponent::class.java
    },
    when (callbackIndex) {
        // Names and signatures below must stay in step with the branches of invoke for the same
        // index.
        1 -> "onWelcomePromoCodeChanged"
        2 -> "onCityChanged"
        3 -> "onUserChanged"
        4 -> "onRouteChanged"
        5 -> "onEstimateChanged"
        6 -> "onOrderOptionsChanged"
        7 -> "onRender"
        8 -> "onLoyaltyProgramInfoUpdated"
        else -> "onLocationChanged"
    },
    when (callbackIndex) {
        1 -> "onWelcomePromoCodeChanged(Lua/com/soltetec/models/promo/WelcomePromoCodesByCity;Lua/com/soltetec/models/promo/WelcomePromoCodesByCity;)V"
        2 -> "onCityChanged(Lua/com/soltetec/models/CitySelection;Lua/com/soltetec/models/CitySelection;)V"
        3 -> "onUserChanged(Lua/com/soltetec/models/User;Lua/com/soltetec/models/User;)V"
        4 -> "onRouteChanged(Lua/com/soltetec/models/places/Route;Lua/com/soltetec/models/places/Route;)V"
        5 -> "onEstimateChanged(Lua/com/soltetec/models/Estimate;Lua/com/soltetec/models/Estimate;)V"
        6 -> "onOrderOptionsChanged(Lua/com/soltetec/models/order/OrderOptions;Lua/com/soltetec/models/order/OrderOptions;)V"
        7 -> "onRender(Lua/com/soltetec/components/orders/create/NewOrderComponent${'$'}ViewModel;Lua/com/soltetec/components/orders/create/NewOrderComponent${'$'}ViewModel;)V"
        8 -> "onLoyaltyProgramInfoUpdated(Lua/com/soltetec/models/loyalty/LoyaltyProgramInfo;Lua/com/soltetec/models/loyalty/LoyaltyProgramInfo;)V"
        else -> "onLocationChanged(Lua/com/soltetec/models/CurrentLocation;Lua/com/soltetec/models/CurrentLocation;)V"
    },
    0
), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (callbackIndex) {
            // Index 0 is the location handler. It is also the fallback name in the metadata.
            0 -> (receiver as NewOrderComponent).onLocationChanged(p1 as CurrentLocation, p2 as CurrentLocation)
            1 -> (receiver as NewOrderComponent).onWelcomePromoCodeChanged(p1 as WelcomePromoCodesByCity, p2 as WelcomePromoCodesByCity)
            2 -> (receiver as NewOrderComponent).onCityChanged(p1 as CitySelection, p2 as CitySelection)
            3 -> (receiver as NewOrderComponent).onUserChanged(p1 as User, p2 as User)
            4 -> (receiver as NewOrderComponent).onRouteChanged(p1 as Route, p2 as Route)
            5 -> (receiver as NewOrderComponent).onEstimateChanged(p1 as Estimate, p2 as Estimate)
            6 -> (receiver as NewOrderComponent).onOrderOptionsChanged(p1 as OrderOptions, p2 as OrderOptions)
            // Index 7 passes both view models on unchanged to bindViewModel.
            7 -> (receiver as NewOrderView).bindViewModel(p1 as OrderViewModel, p2 as OrderViewModel)
            else -> {
                (receiver as NewOrderView).apply {
                    // These casts only check the types and smart-cast p1 and p2 for the comparison
                    // below. A null value or another type throws here, before the view is touched.
                    p1 as LoyaltyProgramInfo
                    p2 as LoyaltyProgramInfo

                    // The badge is refreshed on every call, even when both values are equal.
                    updateOrdersBadge()
                    // Uses equals, so passing the same info twice refreshes only the badge.
                    // Distinct values also update the loyalty promo.
                    if (p2 != p1) updateLoyaltyPromo()
                }
            }
        }
        // Always returns Unit to satisfy Function2's Any? result.
        return Unit
    }
}
