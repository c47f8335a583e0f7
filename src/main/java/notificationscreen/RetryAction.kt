package notificationscreen

/** Loads the notification settings again after a failed load. */
object RetryAction : NotificationSettingsAction
