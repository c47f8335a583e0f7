/*
 * Keeps an integer type that picks an output channel key, plus static helpers for location
 * permission checks, main-thread dispatch and two alert builders. The two-argument constructor
 * clamps the type before getRouteKey maps it to a key owned by one of several factories or
 * modules. Both alert builders return a ViewModelBuilder with a full-height button, a settings
 * button tagged with its own integer (3004 for fine access, 3003 for location off), and a cancel
 * button with no action.
 */
package app.orders.alerts

import android.content.Context
import android.os.Looper
import androidx.core.content.ContextCompat
import solravio.SolraVioModule
import app.ui.gps.SearchPlaceOnMapFactory
import app.webview.WebViewComponentFactory
import customalert.ViewModelBuilder
import app.mvi.StateTree
import app.theme.AppColor
import ua.com.soltetec.client.R
import app.order.time.OrderTimeFeature as TemplatesFeature
import app.state.LotteryComponentProvider
import app.session2.StringArgs

class LocationPermissionHelper(type: Int) {
    /**
     * Mutable, so the route can be changed after construction; getRouteKey reads it on each call.
     */
    var type: Int = type

    // Types outside 1..17 fall back to 0
    constructor(type: Int, flag: Int) : this(if (type in 1..17) type else 0)

    /**
     * Types 0, 1, 2, 3 and 5 each have their own key, and every other value, such as 4 or 17,
     * falls to the web view channel name. Example: LocationPermissionHelper(20, 0) clamps to 0 and
     * returns VolunteerRegisterFeature.outKey.
     */
    fun getRouteKey(): String {
        when (type) {
            0 -> return VolunteerRegisterFeature.outKey
            1 -> return TemplatesFeature.outKey
            2 -> return LotteryComponentProvider.OUT_KEY
            3 -> return SolraVioModule.outChannel
            5 -> return SearchPlaceOnMapFactory.OUT_KEY
            else -> return WebViewComponentFactory.outChannelName
        }
    }

    companion object {

        @JvmStatic
        fun hasAnyLocationPermission(context: Context): Boolean {
            // checkSelfPermission returns PackageManager.PERMISSION_GRANTED, which is 0, when the
            // permission is held.
            val fine = ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0
            val coarse = ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0

            // Either grant is enough here, so coarse-only access counts as having location
            // permission.
            return fine || coarse
        }

        @JvmStatic
        fun hasFineLocationPermission(context: Context): Boolean {
            // Only fine access counts here, so a coarse-only grant returns false.
            val fine = ContextCompat.checkSelfPermission(
                context,
                "android.permission.ACCESS_FINE_LOCATION"
            ) == 0
            return fine
        }

        @JvmStatic
        fun createFineAccessAlert(): ViewModelBuilder {
            val builder = ViewModelBuilder()
            builder.setHeader(
                StringArgs(R.string.ui_order_permission_fineAccessTitle),
                R.drawable.ic_gps_search_big,
                AppColor.paletteLowerW)
            builder.message =
                StringArgs(R.string.ui_order_permission_fineAccessDescription)
            builder.fullHeightButton = true
            builder.setPositiveButton(StringArgs(R.string.ui_order_permission_openSettings), 3004)
            // Cancel has no listener, so it only closes the alert.
            builder.setNegativeButton(StringArgs(R.string.buttons_cancel), null)
            return builder
        }

        @JvmStatic
        fun runOnMainThread(fn:()->Unit) {
            // The current thread is compared with the main looper's thread, so callers already on
            // it run fn at once instead of waiting for a later turn.
            val mainLooper = Looper.getMainLooper().thread
            if (Thread.currentThread() == mainLooper) {
                fn()
            } else {
                // From any other thread, fn is queued on StateTree.handler and runs later, not
                // before this call returns.
                StateTree.handler.post(fn)
            }
        }

        @JvmStatic
        fun createLocationOffAlert(): ViewModelBuilder {
            val builder = ViewModelBuilder()
            builder.setHeader(
                StringArgs(R.string.ui_order_permission),
                R.drawable.ic_gps_off_big, AppColor.paletteLowerW
            )
            // Same layout as the fine-access alert, but with the location-off icon and text and
            // the integer 3003.
            builder.message = StringArgs(R.string.ui_order_alerts_noLocationProviders)
            builder.fullHeightButton = true
            builder.setPositiveButton(
                StringArgs(R.string.ui_order_permission_openSettings),
                3003
            )
            builder.setNegativeButton(StringArgs(R.string.buttons_cancel), null)
            return builder
        }
    }
}
