package com.zoho.zsiqcore.av.config

import androidx.annotation.ColorInt

/**
 * Data class for defining the configuration of the status bar.
 *
 * @property isDarkTheme Indicates whether the app is in dark mode or not.
 * @property theme Optional theme configuration for the status bar.
 */
data class StatusBarConfig(
    val isDarkTheme: Boolean,
    val theme: Theme? = null,
) {
    /**
     * Represents the theme of the status bar.
     *
     * @property background The background color of the status bar.
     * @property textColor The color of text items in the status bar.
     * @property muteIcon The color of the mute icon displayed in the status bar.
     */
    data class Theme(
        @ColorInt val background: Long,
        @ColorInt val textColor: Long,
        @ColorInt val muteIcon: Long,
    )
}
