/*
 * Links a Facebook account to the profile with a POST to the profile Facebook path. Both
 * getHeaders and getRequestBodyJson read the same In value, and the response is taken as Unit.
 */
package ua.com.soltetec.api.account.settings.facebook

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.Gson
import ua.com.soltetec.api.base.ApiRequestPostData
import ua.com.soltetec.models.User

@StabilityInferred(parameters = 1)
class AttachFacebookRequest :
    ApiRequestPostData<AttachFacebookRequest.In, Unit, Unit>(
        "api/client/account/profile/facebook",
        Unit::class
    ) {

    @StabilityInferred(parameters = 0)
    data class In(
        val user: User? = null, val facebookToken: String,
    )

    override fun getHeaders(input: In): Map<String, String> {
        val headers = HashMap<String, String>()
        /**
         * A bearer header is added only when a user is given; with user null the map stays empty.
         */
        input.user?.let { headers["Authorization"] = "Bearer ${it.sessionId}" }

        return headers
    }

    @Keep
    data class BodyDto(val facebookToken: String)

    override fun getRequestBodyJson(input: In): String {
        /**
         * Gson uses the property name as the JSON key, so token abc becomes
         * {"facebookToken":"abc"}.
         */
        return Gson().toJson(BodyDto(input.facebookToken))
    }
}
