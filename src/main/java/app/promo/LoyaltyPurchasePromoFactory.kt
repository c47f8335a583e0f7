/*
 * Builds the purchase promo screen inside the state tree. createComponent makes the component from
 * a PromoInput and binds its output, web view, deep link and promo-code channels plus the loyalty
 * service. registerDefaults seeds the view-model and view-action channels with an empty
 * PromoViewModel and OnCloseAction. createView then cross-wires the channels, so component view
 * models reach the alert's onRender and alert actions reach the component's onViewAction.
 */
package app.promo

import android.content.Context
import android.view.View
import app.core3.ActionKeys
import app.loyalty.ui.LoyaltyProgramService
import app.mvi.StateNode
import app.mvi.ViewFactory
import app.mvi.ViewLifecycleAdapter
import kotlin.reflect.KClass
import ua.com.soltetec.components.menu.loyalty.store.details.purchase.LoyaltyPurchasePromoComponent

class LoyaltyPurchasePromoFactory(kc: KClass<*>) : ViewFactory<Any>(kc) {
    override fun createComponent(scope: StateNode, input: Any): ViewLifecycleAdapter {
        // Any input other than PromoInput throws ClassCastException here.
        val input = input as PromoInput

        val component = LoyaltyPurchasePromoComponent(input).apply {
            //out channel
            chanOut = scope.bindChannel(outKey, null)

            chanWebView = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_app_webview", null)
            chanDeepLink = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_deeplink", null)
            chanPromoCodeAdded = scope.bindChannel(ActionKeys.promoCodeAdded, null)
            loyaltyProgramService = scope.getService(LoyaltyProgramService::class) as LoyaltyProgramService
        }

        return component
    }

    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        provider.defineChannel(OnCloseAction.INSTANCE, viewActionKey)
        // The empty model gives the alert a loading-false, no-product state until the component
        // publishes one.
        provider.defineChannel(PromoViewModel(), viewModelKey)
    }

    override fun createView(scope: StateNode, component: ViewLifecycleAdapter, context: Context): View {
        component as LoyaltyPurchasePromoComponent

        val view = LoyaltyPurchasePromoAlert(context)

        component.chanViewModel = scope.bindChannel(viewModelKey, view::onRender)
        // This must be assigned before the alert is dismissed, because onDismissed writes to it.
        view.chanViewAction = scope.bindChannel(viewActionKey, component::onViewAction)

        return view
    }

    companion object {
        /**
         * Each key is prefixed with this factory's class name; outKey is the component's output
         * channel.
         */
        val viewModelKey = "${LoyaltyPurchasePromoFactory::class.java.name}_view_model"
        val viewActionKey = "${LoyaltyPurchasePromoFactory::class.java.name}_view_action"
        val outKey = "${LoyaltyPurchasePromoFactory::class.java.name}_out"
    }
}
