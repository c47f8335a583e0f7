/*
 * Reads the profile's notification preferences with a GET. The JSON is parsed into
 * NotificationSettingsDto, and fetchOutput converts it to the app's NotificationSettings.
 */
package ua.com.soltetec.api.account.settings.notification

import androidx.compose.runtime.internal.StabilityInferred
import ua.com.soltetec.api.base.ApiRequestGet
import ua.com.soltetec.models.settings.NotificationSettings

@StabilityInferred(parameters = 1)
class GetNotificationSettings :
    ApiRequestGet<Unit, NotificationSettings, GetNotificationSettings.NotificationSettingsDto>(
        "api/client/account/profile/notifications",
        NotificationSettingsDto::class
    ) {


    /**
     * Every field is nullable, so a missing or null key still parses instead of forcing a value.
     */
    @StabilityInferred(parameters = 1)
    data class NotificationSettingsDto(
        val promo: Boolean?,
        val partner: Boolean?,
        val tips: Boolean?,
        val challenges: Boolean?,
        val other: Boolean?,
    ) {

        /**
         * Each null becomes false, and challenges is renamed loyaltyProgram. For example,
         * {"promo":true} gives promo true and the other four false.
         */
        fun toModel(): NotificationSettings {
            return NotificationSettings(
                promo = promo ?: false,
                partner = partner ?: false,
                tips = tips ?: false,
                loyaltyProgram = challenges ?: false,
                other = other ?: false,
            )
        }
    }

    override fun fetchOutput(
        input: Unit,
        dto: NotificationSettingsDto,
    ): NotificationSettings {
        return dto.toModel()
    }
}
