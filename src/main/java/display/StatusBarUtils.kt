package display

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.util.TypedValue
import java.util.Locale

/**
 * System bar and screen sizes, the system dark theme, the locale of a context's resources and a
 * guarded startActivity.
 */
object StatusBarUtils {
    /**
     * The system status bar height in pixels, or 24 dp when the system does not give one.
     */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val resources = context.resources
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics).toInt()
        }
    }

    @JvmStatic
    fun statusBarHeight(context: Context): Int = getStatusBarHeight(context)

    @JvmStatic
    fun isSystemDarkTheme(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    /**
     * Makes the context's resources resolve in [languageCode] from now on.
     */
    @JvmStatic
    fun setLocale(context: Context, languageCode: String) {
        val locale = Locale(languageCode)
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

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
