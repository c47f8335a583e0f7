/*
 * Bottom-sheet dialog that shows the welcome promo title and, when closed, slides the sheet out.
 * It then sends a new result on chanViewResult, which the component answers by closing. The cancel
 * button always closes the sheet. Back and taps on the overlay close it only while cancelable is
 * true. chanViewResult must be assigned before any close starts.
 */
package ua.com.soltetec.components.promo.welcome

import alert.BottomSheetContent
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import databinding.WelcomePromoCodeViewBinding
import display.StatusBarUtils
import flow.AppFlowView
import app.mvi.ChanViewAction
import app.promo.welcome.ViewModel2 as PromoViewModel
import app.promo.welcome.ViewResult as WelcomePromoFormResult
import ua.com.soltetec.client.R
import app.storage2.AnimationUtils

internal class WelcomePromoCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    AppFlowView,
    BottomSheetContent {

    override fun isFlowEnabled(): Boolean = true
    override fun isDrawerEnabled(): Boolean = true
    override fun canDismiss(): Boolean = true

    override fun statusBarHeight(context: Context): Int =
        StatusBarUtils.getStatusBarHeight(context)

    private val binding by lazy { WelcomePromoCodeViewBinding.bind(this) }

    /**
     * When false, back is still consumed but does nothing, and overlay taps are ignored.
     */
    var cancelable: Boolean = true

    lateinit var chanViewResult: ChanViewAction<WelcomePromoFormResult>

    override fun onCreate() {
    }

    override fun onDestroy() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onBack(): Boolean {
        if (cancelable) {
            applyLayoutConstraints()
        }
        // Returns true in both cases, so the press never reaches other handlers while this sheet
        // is shown.
        return true
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The cancel button, and a tap outside the sheet while cancelable, slide the sheet out.
        binding.overlay.setOnClickListener { if (cancelable) applyLayoutConstraints() }
        binding.cancelBtn.setOnClickListener { applyLayoutConstraints() }
    }

    /**
     * Despite its name, this starts the slide-out of the sheet over the overlay, using the sheet's
     * current height. The lambda sends a fresh default result.
     */
    fun applyLayoutConstraints() {
        AnimationUtils.slideOut(
            this,
            binding.sheet.id,
            binding.overlay.id,
            binding.sheet.height
        ) { chanViewResult.update { WelcomePromoFormResult() } }
    }

    fun bindViewModel(viewModel: PromoViewModel) {
        // A custom title takes priority. With neither a title nor promo info, the text is set to
        // null and the title shows empty.
        binding.title.text = viewModel.customTitle ?: viewModel.promoCodeInfo?.run {
            val resources = context.resources
            val tripPluralPart = resources.getQuantityString(
                R.plurals.welcome_promo_dialog_title_plural_part,
                numberOfTrips
            )
                .run { if (numberOfTrips == 1) this else format(numberOfTrips) }
            // The discount, such as "15%" or a formatted price, and the trip part are inserted
            // into the title template.
            context.getString(
                R.string.welcome_promo_dialog_title,
                discountValueFormatted,
                tripPluralPart
            )
        }
    }
}
