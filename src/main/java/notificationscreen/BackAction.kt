package notificationscreen

/** Leaves the notification settings screen. */
object BackAction : NotificationSettingsAction
