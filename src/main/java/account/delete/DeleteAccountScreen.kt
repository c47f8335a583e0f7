/*
 * Builds the delete-account screen on the StateNode framework. registerDefaults seeds channels
 * with initial values, and createComponent binds a DeleteAccountComponent to its channels, delete
 * request executor and reason child. createView then attaches a DeleteAccountView: view-model
 * updates reach the view through adapter kind 1, and view actions return to the component through
 * kind 2. createView casts the adapter it receives to DeleteAccountComponent, so it expects the
 * object built by createComponent.
 */
package account.delete

import android.content.Context
import android.view.View
import app.core3.ActionKeys
import deleteaccount.DeleteAccountBackAction
import app.privitro.DeleteAccountOut
import ua.com.soltetec.components.menu.profile.delete.reason.PriviTroComponent
import app.privitro.PriviTroFeature
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import app.mvi.ViewFactory
import kotlin.reflect.KClass
import ua.com.soltetec.api.account.DeleteAccountRequest
import ua.com.soltetec.components.menu.profile.delete.DeleteAccountComponent

class DeleteAccountScreen(
    kc: KClass<*>
) : ViewFactory<Unit>(kc) {

    /**
     * Each key is the class name plus a suffix, so registration and binding refer to the same
     * channel by the same string.
     */
    companion object {
        @JvmField
        val viewModelKey = DeleteAccountScreen::class.java.name + "_view_model"
        @JvmField
        val viewActionKey = DeleteAccountScreen::class.java.name + "_view_action"
        @JvmField
        val outKey = DeleteAccountScreen::class.java.name + "_out"
    }


    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        provider.defineChannel(
            DeleteAccountBackAction,
            DeleteAccountScreen.viewActionKey
        )
        provider.defineChannel(
            DeleteAccountAction(false),
            DeleteAccountScreen.viewModelKey
        )
        // The reason output channel is seeded under PriviTroFeature's key, the same key that
        // createComponent later listens on with adapter kind 0.
        val stateKey = PriviTroFeature.OUT_KEY
        provider.defineChannel(
            DeleteAccountOut(),
            stateKey
        )
    }

    override fun createComponent(
        scope: StateNode,
        input: Unit
    ): DeleteAccountComponent {
        val component = DeleteAccountComponent()

        with(component) {
            this.chanOut = scope.bindChannel(DeleteAccountScreen.outKey, null)
            this.chanViewModel = scope.bindChannel(DeleteAccountScreen.viewModelKey, null)
            chanUnauthorized = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_unauthorized", null)
            chanMainActions = scope.bindChannel(ActionKeys.mainActionsKey, null)
            stateCity = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER}_city", null)
            asyncDeleteAccount = scope.wrapExecutor(
                DeleteAccountRequest()
            )

            component.childPriviTro = scope.createBinder(PriviTroFeature(PriviTroComponent::class))
            // Reason output reaches onPriviTroOut through adapter kind 0.
            scope.bindChannel(PriviTroFeature.OUT_KEY, DeleteAccountRefAdapter(component, 0))
        }
        return component
    }


    override fun createView(scope: StateNode, component: ViewLifecycleAdapter, context: Context): View {
        val component = component as DeleteAccountComponent
        val view = DeleteAccountView(context)

        // The view listens for view-model updates and keeps the view-action channel; that
        // channel's listener forwards each action to the component.
        scope.bindChannel(DeleteAccountScreen.viewModelKey, DeleteAccountRefAdapter(view, 1))
        view.chanViewAction = scope.bindChannel(DeleteAccountScreen.viewActionKey, DeleteAccountRefAdapter(component, 2))
        return view
    }
}
