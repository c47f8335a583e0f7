package ui.menu.notifications

import notificationscreen.NotificationSettingsAction

/** Toggles the notifications about tips (tips). */
object LockScreenEvent : NotificationSettingsAction
