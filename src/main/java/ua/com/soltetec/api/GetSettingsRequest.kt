/*
 * Loads the client settings and reduces them to the two flags in ClientSettings.
 */
package ua.com.soltetec.api

import androidx.compose.runtime.internal.StabilityInferred
import ua.com.soltetec.api.base.ApiRequestGet
import ua.com.soltetec.models.settings.ClientSettings

class GetSettingsRequest : ApiRequestGet<Unit, ClientSettings, GetSettingsRequest.SettingsDto>(
    "api/client/settings",
    SettingsDto::class
) {

    override fun fetchOutput(input: Unit, dto: SettingsDto): ClientSettings {
        // A null client object or a null flag becomes false, so {"client":null} gives two false
        // flags.
        return ClientSettings(
            dto.client?.isAvailableStatsForYear ?: false,
            dto.client?.isAvailableClientLoyality ?: false
        )
    }

    @StabilityInferred(parameters = 1)
    data class SettingsDto(val client: ClientSettingsDto?) {

        @StabilityInferred(parameters = 1)
        data class ClientSettingsDto(
            val isAvailableStatsForYear: Boolean?,
            val isAvailableClientLoyality: Boolean?
        )
    }
}
