/*
 * Adapts each callback of a NewOrderComponent to a single-argument Function1<Any?, Any?>, with one
 * instance per callback, so it can be passed where a one-argument function is expected. The
 * constructor binds the component as the receiver and takes an index. From that index it picks the
 * callback name and JVM descriptor that FunctionReferenceImpl stores for the reference. invoke
 * switches on the same index, casts the untyped argument to that callback's parameter type and
 * calls it on the receiver. Callbacks that take Unit go through dispatchUnit.
 */
package app.neworder

import addresses.PlaceOut
import comments.CommentOutput
import app.contactinfo.ContactInfoOut
import app.debt.DebtComponentOut
import app.compose.shapes.Output
import donation.intro.MoreDetailsOut
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import app.ui.gps.SearchPlaceOut
import ixdalin.PassengerOut
import app.orderoptions.OrderOptionsOut
import app.order.time.OrderTimeOut
import app.order.payment.PaymentComponentOut
import placesearch.PlaceSearchOutput
import app.tariffs.TariffsOut
import ua.com.soltetec.components.orders.create.NewOrderComponent
import ua.com.soltetec.models.DeepLink
import ua.com.soltetec.models.NetworkState
import ua.com.soltetec.models.PaymentMethod
import ua.com.soltetec.models.order.delivery.ContactInfo
import ua.com.soltetec.models.order.events.PromoCodeAdded
import ua.com.soltetec.models.places.Place
import ua.com.soltetec.models.promo.ActivatedPromoCodesNotifications
import ua.com.soltetec.models.promo.donation.DonationState
import ua.com.soltetec.models.rc.StateOfFetchRC

/** Bound reference to one of the [NewOrderComponent] callbacks, chosen by [functionIndex]. */
class NewOrderComponentRef(delegate: NewOrderComponent, @JvmField val functionIndex: Int) :
    FunctionReferenceImpl(
        1,
        delegate,
        NewOrderComponent::class.java,
        when (functionIndex) {
            /**
             * Indices 1 to 29 each get their own name, and index 0 falls to the else branch, so
             * index 0 means onFavouritesChanged. For every index in use, this table and the
             * descriptor table below must name the same method that invoke calls.
             */
            1 -> "onNewDeeplink"
            2 -> "onActivatedPromoCodesNotificationsChanged"
            3 -> "onAppInForeground"
            4 -> "onContactInfoChanged"
            5 -> "onStateOfFetchRCChanged"
            6 -> "onNetworkStateChanged"
            7 -> "onGlobalPaymentChanged"
            8 -> "onFeatureDescriptionOut"
            9 -> "onSearchResult"
            10 -> "onEditPlaces"
            11 -> "onTariffSelected"
            12 -> "onCommentEdited"
            13 -> "onTimeEdited"
            14 -> "onOptionSelected"
            15 -> "onPaymentMethodSelected"
            16 -> "onDeptOut"
            17 -> "onFavoriteOut"
            18 -> "onWelcomePromoCodeOut"
            19 -> "onSearchPlaceOnMapOut"
            20 -> "onContactInfoOut"
            21 -> "onDonationChildOut"
            22 -> "onDonationAlertChildOut"
            23 -> "onPaymentsChanged"
            24 -> "onPromoChanged"
            25 -> "onLoyaltyProgram"
            26 -> "onLoyaltyProgramTaskOut"
            27 -> "onStoriesChildOut"
            28 -> "onIxdaLinOut"
            29 -> "onDonationState"
            else -> "onFavouritesChanged"
        },
        when (functionIndex) {
            // Descriptors use JVM method-descriptor syntax: (Z)V at index 3 is one boolean
            // parameter and a void return, and Lkotlin/Unit; marks the callbacks routed through
            // dispatchUnit. The leading [ in the else branch marks an array of Place, matching the
            // Array<Place> cast for index 0. ${'$'} writes a literal dollar sign, which separates
            // a nested Out class from its outer class.
            1 -> "onNewDeeplink(Lua/com/soltetec/models/DeepLink;)V"
            2 -> "onActivatedPromoCodesNotificationsChanged(Lua/com/soltetec/models/promo/ActivatedPromoCodesNotifications;)V"
            3 -> "onAppInForeground(Z)V"
            4 -> "onContactInfoChanged(Lua/com/soltetec/models/order/delivery/ContactInfo;)V"
            5 -> "onStateOfFetchRCChanged(Lua/com/soltetec/models/rc/StateOfFetchRC;)V"
            6 -> "onNetworkStateChanged(Lua/com/soltetec/models/NetworkState;)V"
            7 -> "onGlobalPaymentChanged(Lua/com/soltetec/models/PaymentMethod;)V"
            8 -> "onFeatureDescriptionOut(Lua/com/soltetec/components/common/description/FeatureDescriptionComponent${'$'}Out;)V"
            9 -> "onSearchResult(Lua/com/soltetec/components/search/PlaceSearchComponent${'$'}Out;)V"
            10 -> "onEditPlaces(Lkotlin/Unit;)V"
            11 -> "onTariffSelected(Lua/com/soltetec/components/orders/create/tariffs/OrderTariffsComponent${'$'}Out;)V"
            12 -> "onCommentEdited(Lua/com/soltetec/components/orders/create/comment/OrderCommentComponent${'$'}Out;)V"
            13 -> "onTimeEdited(Lua/com/soltetec/components/orders/create/time/OrderTimeComponent${'$'}Out;)V"
            14 -> "onOptionSelected(Lua/com/soltetec/components/orders/create/orderoptions/OrderOptionsComponent${'$'}Out;)V"
            15 -> "onPaymentMethodSelected(Lua/com/soltetec/components/menu/payment/PaymentComponent${'$'}Out;)V"
            16 -> "onDeptOut(Lua/com/soltetec/components/orders/create/debt/DebtComponent${'$'}Out;)V"
            17 -> "onFavoriteOut(Lua/com/soltetec/components/menu/addresses/MyAddressesComponent${'$'}Out;)V"
            18 -> "onWelcomePromoCodeOut(Lkotlin/Unit;)V"
            19 -> "onSearchPlaceOnMapOut(Lua/com/soltetec/components/search/map/SearchPlaceOnMapComponent${'$'}Out;)V"
            20 -> "onContactInfoOut(Lua/com/soltetec/components/orders/create/contactinfo/ContactInfoComponent${'$'}Out;)V"
            21 -> "onDonationChildOut(Lkotlin/Unit;)V"
            22 -> "onDonationAlertChildOut(Lua/com/soltetec/components/donation/alert/intro/DonationIntroAlertComponent${'$'}Out;)V"
            23 -> "onPaymentsChanged(Lkotlin/Unit;)V"
            24 -> "onPromoChanged(Lua/com/soltetec/models/order/events/PromoCodeAdded;)V"
            25 -> "onLoyaltyProgram(Lkotlin/Unit;)V"
            26 -> "onLoyaltyProgramTaskOut(Lkotlin/Unit;)V"
            27 -> "onStoriesChildOut(Lkotlin/Unit;)V"
            28 -> "onIxdaLinOut(Lua/com/soltetec/components/orders/create/orderoptions/ixdalin/IxdaLinComponent${'$'}Out;)V"
            29 -> "onDonationState(Lua/com/soltetec/models/promo/donation/DonationState;)V"
            else -> "onFavouritesChanged([Lua/com/soltetec/models/places/Place;)V"
        },
        0,
    ),
    Function1<Any?, Any?> {
    // Runs the callback chosen by functionIndex on this.receiver, the delegate given to the
    // constructor cast back to NewOrderComponent. p1 is cast to the callback's parameter type
    // first, so a p1 of another type throws before the callback runs. A null p1 fails as well,
    // since every cast target here is non-null. For example, index 3 casts p1 to Boolean and calls
    // onAppInForeground.
    override operator fun invoke(p1: Any?): Any? {
        when (functionIndex) {
            // Index 0 is matched explicitly here, while in the name and descriptor tables above it
            // is the else case.
            0 -> (this.receiver as NewOrderComponent).onFavouritesChanged(p1 as Array<Place>)
            1 -> (this.receiver as NewOrderComponent).onNewDeeplink(p1 as DeepLink)
            2 -> (this.receiver as NewOrderComponent).onActivatedPromoCodesNotificationsChanged(
                p1 as ActivatedPromoCodesNotifications,
            )
            3 -> (this.receiver as NewOrderComponent).onAppInForeground(p1 as Boolean)
            4 -> (this.receiver as NewOrderComponent).onContactInfoChanged(p1 as ContactInfo)
            5 -> (this.receiver as NewOrderComponent).onStateOfFetchRCChanged(p1 as StateOfFetchRC)
            6 -> (this.receiver as NewOrderComponent).onNetworkStateChanged(p1 as NetworkState)
            7 -> (this.receiver as NewOrderComponent).onGlobalPaymentChanged(p1 as PaymentMethod)
            8 -> (this.receiver as NewOrderComponent).onFeatureDescriptionOut(p1 as Output)
            9 -> (this.receiver as NewOrderComponent).onSearchResult(p1 as PlaceSearchOutput)
            // The seven Unit-taking callbacks (indices 10, 18, 21, 23, 25, 26 and 27) all pass
            // through dispatchUnit, which switches on functionIndex a second time to pick the
            // method.
            10 -> dispatchUnit(p1 as Unit)
            11 -> (this.receiver as NewOrderComponent).onTariffSelected(p1 as TariffsOut)
            12 -> (this.receiver as NewOrderComponent).onCommentEdited(p1 as CommentOutput)
            13 -> (this.receiver as NewOrderComponent).onTimeEdited(p1 as OrderTimeOut)
            14 -> (this.receiver as NewOrderComponent).onOptionSelected(p1 as OrderOptionsOut)
            15 -> (this.receiver as NewOrderComponent).onPaymentMethodSelected(p1 as PaymentComponentOut)
            16 -> (this.receiver as NewOrderComponent).onDeptOut(p1 as DebtComponentOut)
            17 -> (this.receiver as NewOrderComponent).onFavoriteOut(p1 as PlaceOut)
            18 -> dispatchUnit(p1 as Unit)
            19 -> (this.receiver as NewOrderComponent).onSearchPlaceOnMapOut(p1 as SearchPlaceOut)
            20 -> (this.receiver as NewOrderComponent).onContactInfoOut(p1 as ContactInfoOut)
            21 -> dispatchUnit(p1 as Unit)
            22 -> (this.receiver as NewOrderComponent).onDonationAlertChildOut(p1 as MoreDetailsOut)
            23 -> dispatchUnit(p1 as Unit)
            24 -> (this.receiver as NewOrderComponent).onPromoChanged(p1 as PromoCodeAdded)
            25 -> dispatchUnit(p1 as Unit)
            26 -> dispatchUnit(p1 as Unit)
            27 -> dispatchUnit(p1 as Unit)
            28 -> (this.receiver as NewOrderComponent).onIxdaLinOut(
                p1 as PassengerOut,
            )
            else -> (this.receiver as NewOrderComponent).onDonationState(p1 as DonationState)
        }
        // Function1 needs a return value, so Unit is returned once the callback has run, whatever
        // that callback produced.
        return Unit
    }

    // Second dispatch step for callbacks whose parameter is Unit. invoke reaches it only for
    // indices 10, 18, 21, 23, 25, 26 and 27, and 27 is the one that lands in the else branch,
    // calling onStoriesChildOut.
    fun dispatchUnit(p1: Unit) {
        when (functionIndex) {
            10 -> (this.receiver as NewOrderComponent).onEditPlaces(p1)
            18 -> (this.receiver as NewOrderComponent).onWelcomePromoCodeOut(p1)
            21 -> (this.receiver as NewOrderComponent).onDonationChildOut(p1)
            23 -> (this.receiver as NewOrderComponent).onPaymentsChanged(p1)
            25 -> (this.receiver as NewOrderComponent).onLoyaltyProgram(p1)
            26 -> (this.receiver as NewOrderComponent).onLoyaltyProgramTaskOut(p1)
            else -> (this.receiver as NewOrderComponent).onStoriesChildOut(p1)
        }
    }
}
