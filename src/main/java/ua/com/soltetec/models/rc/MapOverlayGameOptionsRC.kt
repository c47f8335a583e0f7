/*
 * Optional start and finish dates plus a prize chance; any field may be null.
 */
package ua.com.soltetec.models.rc

import java.util.Date

data class MapOverlayGameOptionsRC(
    val startDate: Date?,
    val finishDate: Date?,
    val prizeChance: Float?,
)
