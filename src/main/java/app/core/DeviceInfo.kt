package app.core

import android.annotation.SuppressLint
import android.app.Application
import android.content.res.Resources
import android.provider.Settings

/**
 * Device facts read across the app: the Android id, the advertising id and dp to px conversion.
 * ClientApplication sets application at start.
 */
object DeviceInfo {
    @JvmStatic
    var application: Application? = null

    /**
     * Settings.Secure.ANDROID_ID of this device, or "" before application is set.
     */
    @JvmStatic
    val androidId: String
        @SuppressLint("HardwareIds")
        get() = application?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) } ?: ""

    /**
     * No advertising-id service is built in, so there is none and callers leave it out.
     */
    @JvmStatic
    val advertisingId: String?
        get() = null

    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun dpToPx(dp: Int): Float = dpToPx(dp.toFloat())

    @JvmStatic
    fun intDpToPx(dp: Int): Float = Math.round(dpToPx(dp)).toFloat()
}
