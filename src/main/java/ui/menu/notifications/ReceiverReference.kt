package ui.menu.notifications

import notificationscreen.NotificationSettingsAction
import ua.com.soltetec.components.menu.settings.notifications.NotificationSettingsComponent

class ReceiverReference(

    private val receiver: Any,
    private val kind: Int

) : Function1<Any, Unit> {

    /**
     * Kind 0 forwards a NotificationSettingsAction to the component, and any other kind renders a ViewModel on the
     * view. A mismatched receiver or value throws ClassCastException.
     */
    override fun invoke(value: Any) = when (kind) {
        0 -> (receiver as NotificationSettingsComponent).onViewAction(value as NotificationSettingsAction)
        else -> (receiver as NotificationSettingsView).bindViewModel(value as ViewModel)
    }
}
