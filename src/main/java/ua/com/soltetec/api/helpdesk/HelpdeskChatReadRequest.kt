/*
 * Marks helpdesk messages as read: processRequestBody wraps the input ids in RequestDto and
 * serializes it with the supplied Gson, producing the JSON body for the PUT request.
 */
package ua.com.soltetec.api.helpdesk

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import ua.com.soltetec.api.base.ApiRequestPutData

class HelpdeskChatReadRequest
    : ApiRequestPutData<HelpdeskChatReadRequest.In, Unit, Unit>(
    path = "api/client/helpdesk/messages/read",
    dtoClass = Unit::class
) {
    data class In(
        val ids: List<Long>
    )

    data class RequestDto(
        val ids: List<Long>
    )

    override fun processRequestBody(input: In, gson: Gson): RequestBody {
        val dto = RequestDto(
            ids = input.ids
        )
        val dtoJson = gson.toJson(dto)

        /**
         * For ids [3, 7] the body is {"ids":[3,7]}.
         */
        return dtoJson.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    }
}
