/*
 * Holds one driver review; created has no default, so every construction must pass it.
 */
package ua.com.soltetec.models

import java.util.Date

data class DriverReview(
    val clientName: String? = null,
    val comment: String = "",
    val avatar: String? = null,
    val created: Date?,
    val rating: Double = 0.0,
    val options: Int = 0,
    val isMine: Boolean = false,
)
