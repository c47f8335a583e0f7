/*
 * Builds the loyalty program task alert and its component and wires them through named channels on
 * a state scope. registerDefaults seeds a close action and an empty view model, and registers the
 * loyalty module when the scope lacks its service. createComponent hands the component its output
 * and settings channels and the service, and createView routes view model updates to the view and
 * view actions back to the component.
 */
package app.ui.banner

import android.content.Context
import app.loyalty.ui.LoyaltyModule
import app.loyalty.ui.LoyaltyProgramService
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import app.mvi.ViewFactory
import ua.com.soltetec.components.menu.loyalty.task.LoyaltyProgramTaskComponent

class LoyaltyProgramTaskFactory :
    ViewFactory<LoyaltyProgramTaskInput>(
        viewClass = LoyaltyProgramTaskAlert::class
    ) {

    companion object {
        /**
         * Each key is the class name plus a suffix, e.g.
         * "app.ui.banner.LoyaltyProgramTaskFactory_view_model".
         */
        val VIEW_MODEL_KEY = "${LoyaltyProgramTaskFactory::class.java.name}_view_model"
        val VIEW_ACTION_KEY = "${LoyaltyProgramTaskFactory::class.java.name}_view_action"
        val OUT_KEY = "${LoyaltyProgramTaskFactory::class.java.name}_out"
    }

    override fun createComponent(
        scope: StateNode,
        input: LoyaltyProgramTaskInput
    ): LoyaltyProgramTaskComponent =
        LoyaltyProgramTaskComponent(input).also { component ->
            component.chanOut =
                scope.bindChannel(OUT_KEY, null)
            component.stateSettings =
                scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_settings", null)
            component.loyaltyProgramService =
                scope.getService(LoyaltyProgramService::class)
        }

    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        provider.defineChannel<Any>(LoyaltyTaskClose, VIEW_ACTION_KEY)
        provider.defineChannel(LoyaltyProgramTaskViewModel(), VIEW_MODEL_KEY)
        // Register the loyalty module only when its service is not yet available in this scope
        try {
            // Any exception from this lookup, not only a missing service, leads to registration.
            scope.getService(LoyaltyProgramService::class)
        } catch (e: Exception) {
            LoyaltyModule.register(provider, scope)
        }
    }

    override fun createView(
        scope: StateNode,
        component: ViewLifecycleAdapter,
        context: Context
    ): LoyaltyProgramTaskAlert {
        // Throws a cast exception if the adapter is not a LoyaltyProgramTaskComponent.
        val component = component as LoyaltyProgramTaskComponent
        return LoyaltyProgramTaskAlert(context).also { view ->
            component.chanViewModel =
                scope.bindChannel(VIEW_MODEL_KEY, view::updateViewModel)
            view.chanViewAction =
                scope.bindChannel(VIEW_ACTION_KEY, component::onViewAction)
        }
    }
}
