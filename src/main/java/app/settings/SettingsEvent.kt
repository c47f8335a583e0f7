package app.settings

/** An event from the settings screen. */
abstract class SettingsEvent
