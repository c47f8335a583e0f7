/*
 * Builds the notification settings screen. It creates a NotificationSettingsComponent with two
 * wrapped executors, the client settings service and a bound output channel. It registers default
 * values for the view-action and view-model channels, and it connects a new
 * NotificationSettingsView to the component. Actions travel from the view through viewAction to
 * the component's onViewAction, and models travel back through viewModel to the view's
 * bindViewModel.
 */
package ui.menu.notifications

import android.content.Context
import kotlin.reflect.KClass
import notificationscreen.BackAction
import app.clientsettings.ClientSettingsService
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import app.mvi.ViewFactory
import ua.com.soltetec.api.account.settings.notification.GetNotificationSettings
import ua.com.soltetec.api.account.settings.notification.UpdateNotificationSettings
import ua.com.soltetec.components.menu.settings.notifications.NotificationSettingsComponent

class NotificationSettingsFactory(kc: KClass<*>) : ViewFactory<Unit>(kc) {

    override fun createComponent(scope: StateNode, input: Unit) = NotificationSettingsComponent().apply {
        chanOut = scope.bindChannel(out, null)
        asyncGetNotificationSettings = scope.wrapExecutor(GetNotificationSettings())
        asyncUpdateNotificationSettings = scope.wrapExecutor(UpdateNotificationSettings())
        clientSettingsService = scope.getService(ClientSettingsService::class)
    }

    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        provider.defineChannel(BackAction, viewAction)
        provider.defineChannel(ViewModel(), viewModel)
    }

    override fun createView(scope: StateNode, component: ViewLifecycleAdapter, context: Context): NotificationSettingsView {
        val component = component as NotificationSettingsComponent
        val view = NotificationSettingsView(context)
        // ReceiverReference kind 0 casts its receiver to the component and kind 1 to the view, so
        // swapping these kinds would throw ClassCastException.
        view.chanViewAction = scope.bindChannel(viewAction, ReceiverReference(component, 0))
        component.chanViewModel = scope.bindChannel(viewModel, ReceiverReference(view, 1))
        return view
    }

    companion object {
        /**
         * Each key embeds the factory's qualified class name, for example
         * ui.menu.notifications.NotificationSettingsFactory_view_action.
         */
        val viewAction = "${NotificationSettingsFactory::class.java.name}_view_action"
        val viewModel = "${NotificationSettingsFactory::class.java.name}_view_model"

        val out = "${NotificationSettingsFactory::class.java.name}_out"
    }
}
