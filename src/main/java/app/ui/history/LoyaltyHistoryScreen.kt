/*
 * Wires the loyalty history screen into the state tree by string keys. registerDefaults seeds each
 * channel with a starting value. createComponent builds the component, binds its output, service
 * and two child binders, and routes each child's output back to it. createView then links the
 * view's actions to the component and the component's view model to the view, so it expects the
 * component made by createComponent.
 */
package app.ui.history

import android.content.Context
import app.loyalty.purchase.LoyaltyProgramProductFactory
import app.loyalty.purchase.PurchaseErrorOut
import app.loyalty.ui.LoyaltyProgramService
import app.mvi.StateNode
import app.mvi.ViewFactory
import app.mvi.ViewLifecycleAdapter
import app.ui.banner.LoyaltyProgramTaskFactory
import kotlin.reflect.KClass
import ua.com.soltetec.components.menu.loyalty.history.LoyaltyProgramHistoryComponent

class LoyaltyHistoryScreen(key: KClass<*>) : ViewFactory<Any>(key) {

    companion object {
        /**
         * Each key is this class's qualified name plus a suffix, and is shared by
         * registerDefaults, createComponent and createView.
         */
        val viewModelKey = "${LoyaltyHistoryScreen::class.java.name}_view_model"
        val viewActionKey = "${LoyaltyHistoryScreen::class.java.name}_view_action"
        val outKey = "${LoyaltyHistoryScreen::class.java.name}_out"
    }

    override fun createComponent(scope: StateNode, input: Any) =
        LoyaltyProgramHistoryComponent().apply {
            chanOut = scope.bindChannel(outKey, null)
            loyaltyProgramService = scope.getService(LoyaltyProgramService::class)
            childLoyaltyProgramProduct = scope.createBinder(LoyaltyProgramProductFactory())
            // Output from the product child is routed to onLoyaltyProgramProductOut; the task
            // child is handled the same way just below.
            scope.bindChannel(LoyaltyProgramProductFactory.outKey, this::onLoyaltyProgramProductOut)
            childLoyaltyProgramTask = scope.createBinder(LoyaltyProgramTaskFactory())
            scope.bindChannel(LoyaltyProgramTaskFactory.OUT_KEY, this::onLoyaltyProgramTaskOut)
        }

    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        // Starting values: BackNavigationAction for the action channel and a view model with
        // loading false and history null.
        provider.defineChannel(BackNavigationAction, viewActionKey)
        provider.defineChannel(LoyaltyHistoryViewModel(), viewModelKey)

        // Seeds the child output keys bound in createComponent, with PurchaseErrorOut(null) for
        // the product child and Unit for the task child.
        provider.defineChannel(PurchaseErrorOut(null), LoyaltyProgramProductFactory.outKey)
        provider.defineChannel(Unit, LoyaltyProgramTaskFactory.OUT_KEY)
    }

    override fun createView(scope: StateNode, component: ViewLifecycleAdapter, context: Context) =
        LoyaltyProgramHistoryView(context).apply {
            // This cast smart-casts component for the rest of the block and throws
            // ClassCastException for any other component type.
            component as LoyaltyProgramHistoryComponent
            // View actions go to component.onViewAction, and each view model the component sets is
            // drawn through bindViewModel.
            chanViewAction = scope.bindChannel(viewActionKey, component::onViewAction)
            component.chanViewModel = scope.bindChannel(viewModelKey, this::bindViewModel)
        }
}
