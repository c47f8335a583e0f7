/*
 * Routes one channel value to the discount screen's component or its view. The target is picked by
 * the action code fixed at construction. DiscountFeature builds one instance per bound channel, so
 * root and the value's type must fit that action.
 */
package discount

import android.app.Activity
import androidx.core.app.ShareCompat
import ua.com.soltetec.client.R
import ua.com.soltetec.components.menu.discount.DiscountComponent
import ua.com.soltetec.components.menu.discount.DiscountView

// Action 0 forwards view results to the component; actions 1-3 drive the view.
class DiscountCallback(private val root: Any, private val action: Int) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                // For action 0 both casts throw ClassCastException when root or p1 has another
                // type.
                val component = root as DiscountComponent
                component.onViewResult(p1 as ViewResult)
            }
            1 -> {
                val view = root as DiscountView
                view.showDiscountInfo(p1 as DiscountViewModel)
            }
            2 -> {
                val view = root as DiscountView
                view.setProgressVisible(p1 as Boolean)
            }
            else -> {
                val sharingModel = p1 as SharingModel
                val view = root as DiscountView
                // Every action above 2 shares the promo code, and view.context must be an
                // Activity. The message gets friendGet, currency, code, app name and url, then
                // code again only when url is non-empty, so url "" puts "" in that slot.
                ShareCompat.IntentBuilder.from(view.context as Activity)
                    .setType("text/plain")
                    .setText(
                        view.context.getString(
                            R.string.ui_discount_shareMessage,
                            sharingModel.friendGet, sharingModel.currency, sharingModel.code,
                            view.context.getString(R.string.app_name),
                            sharingModel.url,
                            if (sharingModel.url.isNotEmpty()) sharingModel.code else ""
                        )
                    )
                    .startChooser()
            }
        }
    }
}
