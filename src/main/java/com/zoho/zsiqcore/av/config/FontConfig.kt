package com.zoho.zsiqcore.av.config

import com.zoho.zsiqcore.av.model.enumTypes.FontType

/**
 * Data class for Font configurations.
 *
 * @property robotRegular The font type for Roboto Regular.
 * @property robotMedium The font type for Roboto Medium.
 *
 * @see FontType.RobotRegular
 * @see FontType.RobotMedium
 */
data class FontConfig(
    val robotRegular: FontType.RobotRegular,
    val robotMedium: FontType.RobotMedium
)
