/*
 * Sends the accepted privacy policy version to the profile endpoint with a PUT request that
 * carries a hand-built JSON body and expects no meaningful response.
 */
package ua.com.soltetec.api.account

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import ua.com.soltetec.api.base.ApiRequestPutData

class UpdateOfferVersion() : ApiRequestPutData<Int, Unit, Unit>(
    path = "api/client/account/profile/privacypolicy",
    dtoClass = Unit::class) {

    data class InDto(val privacyPolicyVersion: Int)

    /**
     * The bare Int is wrapped in InDto so the body is a JSON object rather than a number; input 3
     * serialises to {"privacyPolicyVersion":3} and is sent as UTF-8 JSON.
     */
    override fun processRequestBody(input: Int, gson: Gson): RequestBody {
        val bodyJson = gson.toJson(InDto(input))
        return bodyJson.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    }
}
