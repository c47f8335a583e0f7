/*
 * Builds the download URL of a stored image from its token and a requested square size, or gives
 * null when there is no token.
 */
package ua.com.soltetec.api.image

import androidx.annotation.Keep
import ua.com.soltetec.api.base.ApiRequest

@Keep
data class ImageRequest(
    val token: String?,
    val size: Size = Size.SQUARE_512
) {

    enum class Size(
        val pathValue: String
    ) {

        /**
         * The empty path value leaves the URL ending in a slash right after the token.
         */
        ORIGINAL(""),
        SQUARE_128("128x128"),
        SQUARE_512("512x512");

    }

    /**
     * Computed once from the constructor values, so a null or blank token leaves it null.
     */
    val url: String? = getUrl(token, size)

    companion object {

        @Keep
        fun getUrl(
            token: String?,
            size: Size = Size.SQUARE_512
        ): String? = if (token.isNullOrBlank()) null else
            "https://" + ApiRequest.apiImageDomain + "/api/v1/image/" + token + "/" + size.pathValue

    }

}
