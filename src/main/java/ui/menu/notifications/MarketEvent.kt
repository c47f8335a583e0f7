package ui.menu.notifications

import notificationscreen.NotificationSettingsAction

/** Toggles the notifications about other news (other). */
object MarketEvent : NotificationSettingsAction
