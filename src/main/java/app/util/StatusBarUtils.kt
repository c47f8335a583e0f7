package app.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import app.core.PayloadCodec

/**
 * System bar and screen sizes for the flow views, and a guarded startActivity.
 */
object StatusBarUtils {
    /**
     * The system status bar height, or 24dp when the system does not tell it.
     */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val resources = context.resources
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else PayloadCodec.dpToPx(24).toInt()
    }

    @JvmStatic
    fun statusBarHeight(context: Context): Int = getStatusBarHeight(context)

    @JvmStatic
    fun getHeight(context: Context): Int = getStatusBarHeight(context)

    /**
     * The system navigation bar height, or 0 when there is none.
     */
    @JvmStatic
    fun navigationBarHeight(context: Context): Int {
        val resources = context.resources
        val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /**
     * The theme's android:statusBarColor.
     */
    @JvmStatic
    fun getStatusBarColor(context: Context): Int {
        val attrs = context.obtainStyledAttributes(intArrayOf(android.R.attr.statusBarColor))
        try {
            return attrs.getColor(0, 0)
        } finally {
            attrs.recycle()
        }
    }

    /**
     * Starts the activity; when no app handles the intent, runs onNotFound instead.
     */
    @JvmStatic
    fun startActivity(context: Context, intent: Intent, onNotFound: (() -> Unit)?) {
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            onNotFound?.invoke()
        }
    }
}
