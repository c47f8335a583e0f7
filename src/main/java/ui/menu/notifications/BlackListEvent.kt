package ui.menu.notifications

import notificationscreen.NotificationSettingsAction

/** Toggles the notifications about loyalty program news (loyaltyProgram). */
object BlackListEvent : NotificationSettingsAction
