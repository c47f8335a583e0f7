package app.core

import android.util.Base64

/**
 * dp to px conversion under the name the map and list code uses; see DeviceInfo. Also the
 * encoding of the place payloads that the order requests send.
 */
object PayloadCodec {
    @JvmStatic
    fun dpToPx(dp: Int): Float = DeviceInfo.dpToPx(dp)

    @JvmStatic
    fun dpToPx(dp: Float): Float = DeviceInfo.dpToPx(dp)

    /** The place payload as the server takes it in an order: Base64 of its UTF-8 bytes. */
    @JvmStatic
    fun scrambleLocation(payload: String): String =
        Base64.encodeToString(payload.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
}
