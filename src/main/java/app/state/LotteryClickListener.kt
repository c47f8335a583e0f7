/*
 * Handles clicks on a lottery view according to a fixed action code. Code 0 only reports
 * ActionRouter(7) through the view's result channel. Code 1 opens a Facebook page, and any other
 * code opens an Instagram profile. Each of those two branches starts the activity first and then
 * reports its own code (6 or 5).
 */
package app.state

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import app.ordersearch.ActionRouter
import display.StatusBarUtils
import ua.com.soltetec.components.promo.lottery.LotteryView

class LotteryClickListener constructor(
    @JvmField val view: LotteryView,
    @JvmField val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> view.chanViewResult.update(ActionRouter(7))
            1 -> {
                val ctx = view.context
                val pm = view.context.packageManager
                // Starts as the web address, so the page still opens when the package lookup
                // throws (the exception is swallowed) or the app is disabled.
                var snsUri = Uri.parse("https://m.facebook.com/example.page")
                try {
                    val info = pm.getApplicationInfo("com.facebook.katana", 0)
                    // Open the page in the Facebook app when it is installed and enabled
                    if (info.enabled) snsUri = Uri.parse("fb://page/100000000000000")
                } catch (ex: PackageManager.NameNotFoundException) {
                }
                StatusBarUtils.startActivity(ctx, Intent(Intent.ACTION_VIEW, snsUri), null)
                view.chanViewResult.update(ActionRouter(6))
            }
            else -> {
                val ctx = view.context
                val pm = view.context.packageManager
                val snsUri = Uri.parse("https://www.instagram.com/example_app/")
                // The Instagram branch keeps the web URI and only pins the intent to the app's
                // package when it is enabled, whereas the Facebook branch swaps in an app-specific
                // URI.
                val intent = Intent(Intent.ACTION_VIEW, snsUri)
                try {
                    val info = pm.getApplicationInfo("com.instagram.android", 0)
                    if (info.enabled) intent.setPackage("com.instagram.android")
                } catch (ex: PackageManager.NameNotFoundException) {
                }
                StatusBarUtils.startActivity(ctx, intent, null)
                view.chanViewResult.update(ActionRouter(5))
            }
        }
    }
}
