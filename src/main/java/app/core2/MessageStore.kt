package app.core2

import ua.com.soltetec.models.NotificationModel

/**
 * Shows the app's notifications and removes them again.
 */
interface MessageStore {
    fun showNotification(model: NotificationModel)

    /** Cancels every shown notification of the group [groupId]. */
    fun cancelGroup(groupId: String)

    /** Cancels the shown message notifications. */
    fun removeMessageNotifications()
}
