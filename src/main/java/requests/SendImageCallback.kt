package requests

import app.mvi.ErrorResponse

/**
 * Result of an image upload: hands the uploaded image's id, or null when the upload failed, on
 * to [onUploaded]. The order chat passes kind 1.
 */
class SendImageCallback(private val onUploaded: (String?) -> Any?, kind: Int) : (ErrorResponse?, Any?) -> Unit {
    override fun invoke(error: ErrorResponse?, result: Any?) {
        onUploaded(result as String?)
    }
}
