package ui.menu.notifications

import notificationscreen.NotificationSettingsAction

/** Toggles the notifications about partner offers (partner). */
object LocationEvent : NotificationSettingsAction
