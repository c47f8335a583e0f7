/*
 * Links a Google account to the profile with a POST to the profile Google path. Headers and body
 * are both built from the same In value, and the response is taken as Unit.
 */
package ua.com.soltetec.api.account.settings.google

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.Gson
import ua.com.soltetec.api.base.ApiRequestPostData
import ua.com.soltetec.models.User

@StabilityInferred(parameters = 1)
class AttachGoogleRequest :
    ApiRequestPostData<AttachGoogleRequest.In, Unit, Unit>(
        "api/client/account/profile/google",
        Unit::class
    ) {

    @StabilityInferred(parameters = 0)
    data class In(
        val user: User? = null, val googleToken: String,
    )

    override fun getHeaders(input: In): Map<String, String> {
        val headers = HashMap<String, String>()
        /**
         * The Authorization header is set only when user is non-null; otherwise no headers are
         * sent.
         */
        input.user?.let { headers["Authorization"] = "Bearer ${it.sessionId}" }

        return headers
    }

    @Keep
    data class BodyDto(val googleToken: String)

    override fun getRequestBodyJson(input: In): String {
        /**
         * The key matches the property name, for example {"googleToken":"abc"}.
         */
        return Gson().toJson(BodyDto(input.googleToken))
    }
}
