package app.core

/**
 * dp to px conversion under the name the map and list code uses; see DeviceInfo.
 */
object PayloadCodec {
    @JvmStatic
    fun dpToPx(dp: Int): Float = DeviceInfo.dpToPx(dp)

    @JvmStatic
    fun dpToPx(dp: Float): Float = DeviceInfo.dpToPx(dp)
}
