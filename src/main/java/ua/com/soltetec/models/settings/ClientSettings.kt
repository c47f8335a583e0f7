/*
 * Holds two client feature flags and an optional last update date, all defaulted.
 */
package ua.com.soltetec.models.settings

import java.util.Date

data class ClientSettings(
    val isAvailableStatsForYear: Boolean = false,
    val isAvailableClientLoyalty: Boolean = false,
    val lastUpdateDate: Date? = null,
) {
    companion object {
        const val CHANNEL_KEY = "ClientSettings_key"
    }
}
