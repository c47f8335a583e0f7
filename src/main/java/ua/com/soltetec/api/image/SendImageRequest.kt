/*
 * Uploads a local image file and returns the uuid the server assigns to it. execute posts the file
 * path through postImage, then maps the returned dto to its uuid with fetchOutput. An
 * IMAGE_RATIO_TOO_BIG error becomes local code 1 with a toast, and any other error goes to the
 * base handling.
 */
package ua.com.soltetec.api.image

import androidx.annotation.Keep
import app.mvi.ErrorResponse
import ua.com.soltetec.api.base.ApiRequest

class SendImageRequest : ApiRequest<SendImageRequest.In, String, SendImageRequest.ImageIdDto>(
    path = "api/v1/image",
    dtoClass = ImageIdDto::class
) {

    override fun isLongRequest() = true

    override fun processErrorCode(
        error: String?
    ): ErrorCode = if (error == "IMAGE_RATIO_TOO_BIG") {
        ErrorCode(
            errorCode = IMAGE_RATIO_TOO_BIG_ERROR_CODE,
            showErrorToast = true
        )
    } else {
        super.processErrorCode(error)
    }

    override fun fetchOutput(
        input: In,
        dto: ImageIdDto
    ) = dto.uuid

    fun getBody(
        input: In
    ): Map<String, String> = hashMapOf(
        "filePath" to input.filePath
    )

    override fun execute(input: In, completion: (ErrorResponse?, String?) -> Unit) {
        // The error is always passed on, and a null dto leaves the output null, so the caller can
        // get an error and no uuid.
        postImage(getBody(input), HashMap()) { error, dto ->
            completion.invoke(error, dto?.let { fetchOutput(input, it) })
        }
    }

    companion object {
        const val IMAGE_RATIO_TOO_BIG_ERROR_CODE = 1
    }

    data class In(
        val filePath: String
    )

    @Keep
    data class ImageIdDto(
        val uuid: String
    )

}
