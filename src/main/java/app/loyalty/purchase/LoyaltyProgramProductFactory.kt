/*
 * Connects the loyalty product screen to the MVI state tree. createComponent builds the component
 * and gives it its output channel, the loyalty service, a promo alert binder and a listener for
 * that alert's output. createView builds the view and links it both ways: view actions go to the
 * component, and view models pushed by the component reach bindViewModel. registerDefaults seeds
 * the three channels with starting values. Every channel key comes from the companion object.
 */
package app.loyalty.purchase

import android.view.View
import android.content.Context
import app.loyalty.ui.LoyaltyProgramService
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import app.mvi.ViewFactory
import app.promo.LoyaltyPurchasePromoAlert
import app.promo.LoyaltyPurchasePromoFactory
import app.promo.PromoOutput
import ua.com.soltetec.components.menu.loyalty.store.details.LoyaltyProgramProductComponent

class LoyaltyProgramProductFactory :
    ViewFactory<LoyaltyProgramProductInput>(
        LoyaltyProgramProductView::class
    ) {

    override fun createComponent(scope: StateNode, input: LoyaltyProgramProductInput): LoyaltyProgramProductComponent {
        return LoyaltyProgramProductComponent(input).apply {
            chanOut = scope.bindChannel(outKey, null)
            loyaltyProgramService = scope.getService(LoyaltyProgramService::class)
            childPurchasePromoAlert = scope.createBinder(LoyaltyPurchasePromoFactory(LoyaltyPurchasePromoAlert::class))
            // Whatever the purchase promo alert emits on its out channel is passed to this
            // component's onPurchasePromoAlertOut.
            scope.bindChannel<PromoOutput>(LoyaltyPurchasePromoFactory.outKey) { onPurchasePromoAlertOut(it) }
        }
    }

    public override fun createView(
        scope: StateNode, component: ViewLifecycleAdapter, context: Context
    ): View {
        // The cast holds only when the adapter was built by this factory's createComponent; any
        // other type throws ClassCastException.
        val component = component as LoyaltyProgramProductComponent
        return LoyaltyProgramProductView(context).apply {
            chanViewAction = scope.bindChannel<LoyaltyProgramProductViewAction>(viewActionKey) { component.onViewAction(it) }
            component.chanViewModel = scope.bindChannel(viewModelKey) { bindViewModel(it) }
        }
    }

    public override fun registerDefaults(provider: StateNode, scope: StateNode) {
        // Until the view sends an action, the action channel holds OnBack.INSTANCE, and the model
        // channel holds an empty ProductViewModel.
        provider.defineChannel(OnBack.INSTANCE, viewActionKey)
        provider.defineChannel(ProductViewModel(), viewModelKey)
        provider.defineChannel(PromoOutput(null, false), LoyaltyPurchasePromoFactory.outKey)
    }

    companion object {
        private val viewModelKey: String
        private val viewActionKey: String

        /**
         * outKey is public so other code can bind to this screen's output, while the view channels
         * stay private.
         */
        val outKey: String

        // Channel keys are derived from the factory's class name.
        init {
            // For example, viewModelKey becomes
            // "app.loyalty.purchase.LoyaltyProgramProductFactory_view_model".
            val key = LoyaltyProgramProductFactory::class.java.name
            viewModelKey = "${key}_view_model"
            viewActionKey = "${key}_view_action"
            outKey = "${key}_out"
        }
    }
}
