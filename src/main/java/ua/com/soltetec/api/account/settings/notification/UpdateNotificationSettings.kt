/*
 * Saves notification preferences by POSTing a JSON body to the same path that
 * GetNotificationSettings reads, with no response data kept.
 */
package ua.com.soltetec.api.account.settings.notification

import androidx.compose.runtime.internal.StabilityInferred
import ua.com.soltetec.api.base.ApiRequestPostData
import ua.com.soltetec.models.settings.NotificationSettings

@StabilityInferred(parameters = 1)
class UpdateNotificationSettings :
    ApiRequestPostData<NotificationSettings, Unit, Unit>(
        "api/client/account/profile/notifications",
        Unit::class
    ) {

    /**
     * Same keys as the GET DTO but non-null, so all five flags are always written.
     */
    data class NotificationSettingsBodyDto(
        val promo: Boolean,
        val partner: Boolean,
        val tips: Boolean,
        val challenges: Boolean,
        val other: Boolean,
    )

    /**
     * loyaltyProgram goes back out under the server key challenges, undoing the rename in
     * GetNotificationSettings.toModel.
     */
    override fun getRequestBodyJson(input: NotificationSettings): String {
        return gson.toJson(
            NotificationSettingsBodyDto(
                promo = input.promo,
                partner = input.partner,
                tips = input.tips,
                challenges = input.loyaltyProgram,
                other = input.other,
            )
        )
    }

}
