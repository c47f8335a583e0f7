package app.core

import android.annotation.SuppressLint
import android.app.Application
import android.content.res.Resources
import android.provider.Settings

/**
 * Device facts that requests, analytics and layouts read: the application, the device ids and the
 * screen density.
 */
object DeviceInfo {

    /** Set by the application on start. */
    @JvmStatic
    var application: Application? = null

    /** The device's Android id; empty until [application] is set. */
    @JvmStatic
    val androidId: String
        @SuppressLint("HardwareIds")
        get() = application?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) } ?: ""

    /** The advertising id; no ad service is built in, so it stays null unless one sets it. */
    @JvmStatic
    var advertisingId: String? = null

    /** [dp] in pixels of the screen's density. */
    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun dpToPx(dp: Int): Float = dpToPx(dp.toFloat())

    @JvmStatic
    fun intDpToPx(dp: Int): Float = dpToPx(dp)
}
