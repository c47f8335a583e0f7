/*
 * Turns a click into a ViewResult on the view's result channel or an opened referral page,
 * depending on the fixed action code.
 */
package discount

import android.view.View
import ua.com.soltetec.components.menu.discount.DiscountView
import ua.com.soltetec.models.Language

class DiscountClickListener(val discountView: DiscountView, val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Action 0 goes back. Any action other than 0 and 1 shares the promo code.
        when (action) {
            0 -> discountView.chanViewResult.update { ViewResult(ViewResult.Action.BACK) }
            1 -> {
                // The language read at click time picks the path: Ukrainian gets site plus
                // "/referral/clients", Russian inserts "/ru", and any other language inserts
                // "/en".
                if (discountView.stateSettings.value.language.languageCode == Language.UKRAINIAN.code) {
                    discountView.openUrl("${discountView.stateSupportInfo.value.site}/referral/clients")
                } else if (discountView.stateSettings.value.language.languageCode == Language.RUSSIAN.code) {
                    discountView.openUrl("${discountView.stateSupportInfo.value.site}/ru/referral/clients")
                } else {
                    discountView.openUrl("${discountView.stateSupportInfo.value.site}/en/referral/clients")
                }
            }
            else -> discountView.chanViewResult.update { ViewResult(ViewResult.Action.SHARE_PROMO) }
        }
    }
}
