package discount

import android.view.View
import app.actions.IndexedActionFunction
import ua.com.soltetec.components.menu.discount.DiscountView
import ua.com.soltetec.models.Language

class DiscountClickListener(val discountView: DiscountView, val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Action 0 sends index 22. Any action other than 0 and 1 sends 23.
        when (action) {
            0 -> discountView.chanViewResult.update(IndexedActionFunction(22))
            1 -> {
                // Ukrainian opens the site's root referral path, Russian opens /ru, and every
                // other language opens /en.
                if (discountView.stateSettings.value.language.languageCode == Language.UKRAINIAN.code) {
                    discountView.openUrl("${discountView.stateSupportInfo.value.site}/referral/clients")
                } else if (discountView.stateSettings.value.language.languageCode == Language.RUSSIAN.code) {
                    discountView.openUrl("${discountView.stateSupportInfo.value.site}/ru/referral/clients")
                } else {
                    discountView.openUrl("${discountView.stateSupportInfo.value.site}/en/referral/clients")
                }
            }
            else -> discountView.chanViewResult.update(IndexedActionFunction(23))
        }
    }
}
