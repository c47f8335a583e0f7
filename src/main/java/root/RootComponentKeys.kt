package root

import app.core3.ActionKeys
import app.core3.RootComponentBuilder

/**
 * Keys of the root channels that the application hands to the notification controller.
 */
object RootComponentKeys {
    /** The last notification message. */
    @JvmField
    val CHAN_NOTIFICATIONS: String = RootComponentBuilder.notificationModelKey

    /** Actions taken on notifications. */
    @JvmField
    val CHAN_NOTIFICATION_ACTIONS: String = RootComponentBuilder.notificationActionKey

    const val PERSISTED_IS_APP_IN_FOREGROUND = ActionKeys.APP_IN_FOREGROUND
}
