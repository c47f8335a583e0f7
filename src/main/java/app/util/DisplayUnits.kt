package app.util

import android.content.Context
import app.core.DeviceInfo
import display.StatusBarUtils

/**
 * dp to px on this display.
 */
fun dpToPx(dp: Float): Float = DeviceInfo.dpToPx(dp)

/**
 * The status bar height in px.
 */
fun statusBarHeight(context: Context): Int = StatusBarUtils.getStatusBarHeight(context)

@JvmName("contextStatusBarHeight")
fun Context.statusBarHeight(): Int = statusBarHeight(this)

val Context.statusBarHeight: Int
    get() = statusBarHeight(this)
