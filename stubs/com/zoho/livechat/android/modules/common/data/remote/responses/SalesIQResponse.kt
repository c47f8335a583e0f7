// Stand-in for the Zoho SalesIQ SDK's SalesIQResponse (not served): the outcome of one call to the SalesIQ server.
package com.zoho.livechat.android.modules.common.data.remote.responses

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import retrofit2.Response

class SalesIQResponse<T> private constructor(
    val data: T?,
    val code: Int?,
    val error: Throwable?,
    val moreDataAvailable: Boolean? = null,
    val syncTime: Long? = null,
    val headers: Map<String, String>? = null,
    val responseTime: Long? = null
) {
    val isSuccess: Boolean get() = error == null

    /** The error body that the server sends with a failed call. */
    data class Error(
        @SerializedName("code") val code: Int? = null,
        @SerializedName("message") override val message: String? = null
    ) : Exception(message)

    companion object {
        fun <T> success(
            data: T?,
            code: Int? = null,
            moreDataAvailable: Boolean? = null,
            syncTime: Long? = null,
            headers: Map<String, String>? = null,
            responseTime: Long? = null
        ): SalesIQResponse<T> = SalesIQResponse(data, code, null, moreDataAvailable, syncTime, headers, responseTime)

        fun <T> failure(error: Throwable, code: Int? = null): SalesIQResponse<T> = SalesIQResponse(null, code, error)
    }
}

/** The error body of this response (or, for a body that cannot be read, null) as a SalesIQ error. */
fun Response<*>.toError(gson: Gson): SalesIQResponse.Error? = try {
    gson.fromJson(errorBody()?.string(), SalesIQResponse.Error::class.java)
} catch (e: RuntimeException) {
    null
}
