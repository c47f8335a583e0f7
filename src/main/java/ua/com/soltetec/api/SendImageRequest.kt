/*
 * Uploads an image file through the base request's postImage and reports the uuid from the
 * response to the caller; execute builds the body, posts it, and maps the returned ImageIdDto to
 * its uuid via fetchOutput.
 */
package ua.com.soltetec.api

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import app.mvi.ErrorResponse
import ua.com.soltetec.api.base.ApiRequest

@StabilityInferred(parameters = 0)
class SendImageRequest :
    ApiRequest<SendImageRequest.In, String, SendImageRequest.ImageIdDto>(
        path = "api/v1/image",
        dtoClass = ImageIdDto::class
    ) {

    @StabilityInferred(parameters = 0)
    data class In(val filePath: String)

    fun getBody(input: In): Map<String, String> {
        return hashMapOf<String, String>().apply {
            put("filePath", input.filePath)
        }
    }

    override fun execute(input: In, completion: (ErrorResponse?, String?) -> Unit) {
        // An empty map is passed as the second argument; a null dto passes the error through with
        // a null uuid.
        postImage(getBody(input), HashMap()) { error, dto ->
            completion.invoke(error, dto?.let { fetchOutput(input, it) })
        }
    }

    override fun fetchOutput(
        input: In,
        dto: ImageIdDto
    ): String =
        dto.uuid

    @StabilityInferred(parameters = 0)
    @Keep
    data class ImageIdDto(val uuid: String)
}
