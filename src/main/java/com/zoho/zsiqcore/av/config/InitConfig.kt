package com.zoho.zsiqcore.av.config

import com.zoho.zsiqcore.av.model.enumTypes.BannerType
import com.zoho.zsiqcore.av.model.enumTypes.ZSIQAVTheme

/**
 * Data class for initialization configurations.
 *
 * @property themeType The theme to be used for the UI.
 * @property fontConfig (Optional) The font configuration for the UI.
 * @property enableDefaultDialogs (Optional) Enabling/Disabling the Default Dialogs provided.
 * @property bannerType (Optional) The type of banner to be displayed.
 * @property isDebug (Optional) Enables/Disables the options in debug mode.
 * @property showCallRecordingConsent (Optional) Whether the call recording consent is shown.
 *
 * @see ZSIQAVTheme The enum for the theme type.
 * @see FontConfig The data class for font configuration.
 * @see BannerType The enum for the banner type.
 */
data class InitConfig(
    val themeType: ZSIQAVTheme,
    val fontConfig: FontConfig? = null,
    val enableDefaultDialogs: Boolean = true,
    val bannerType: BannerType = BannerType.PIP_MODE,
    val isDebug: Boolean = false,
    val showCallRecordingConsent: Boolean = false
)
