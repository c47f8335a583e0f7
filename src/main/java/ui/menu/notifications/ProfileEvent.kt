package ui.menu.notifications

import notificationscreen.NotificationSettingsAction

/** Toggles the notifications about promotions (promo). */
object ProfileEvent : NotificationSettingsAction
