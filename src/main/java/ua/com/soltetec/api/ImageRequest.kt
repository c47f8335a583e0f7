/*
 * Turns an image token and size into a download URL, per instance or through getUrl; a null token
 * gives null.
 */
package ua.com.soltetec.api

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import ua.com.soltetec.api.base.ApiRequest

@StabilityInferred(parameters = 0)
@Keep
class ImageRequest(token: String?, size: Size = Size.SQUARE_512) {

    enum class Size(val pathValue: String) {
        /**
         * ORIGINAL's empty value leaves the URL ending in a slash.
         */
        ORIGINAL(""), SQUARE_128("128x128"), SQUARE_512("512x512")
    }

    val url: String? = getUrl(token, size)

    companion object {
        @Keep
        fun getUrl(token: String?, size: Size = Size.SQUARE_512): String? {
            return token?.let { "https://${ApiRequest.apiImageDomain}/api/v1/image/$token/${size.pathValue}" }
        }
    }
}
