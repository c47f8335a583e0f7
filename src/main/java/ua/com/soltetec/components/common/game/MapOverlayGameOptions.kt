/*
 * Holds two options, defaulting to no info alert shown and a prize date at the epoch.
 */
package ua.com.soltetec.components.common.game

import androidx.annotation.Keep
import java.util.Date

@Keep
data class MapOverlayGameOptions(
    val infoAlertShowed: Boolean = false,
    val lastPrizeWinDate: Date = Date(0L),
)
