package notificationscreen

/**
 * What the notification settings screen asks of its component.
 */
interface NotificationSettingsAction
