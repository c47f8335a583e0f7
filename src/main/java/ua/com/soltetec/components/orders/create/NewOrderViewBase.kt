/*
 * Binds the new-order layout to the abstract view properties of NewOrderView and drives the bottom
 * panel's look from a slide offset. Every view property reads through one lazily created binding,
 * so each view is looked up once and then reused. onFinishInflate connects the payment-settings
 * button to the presenter and puts the footer controls in their collapsed state. Each
 * applySlideOffset call then sets footer height, tariff margin, icon alpha, button position and
 * text opacity from that offset alone.
 */
package ua.com.soltetec.components.orders.create

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.view.updateLayoutParams

import com.airbnb.lottie.LottieAnimationView
import com.chauthai.swipereveallayout.SwipeRevealLayout

import databinding.BackgroundMapView
import databinding.NewOrderBinding
import databinding.PaymentTypesView

import ua.com.soltetec.client.R
import ua.com.soltetec.ui.kit.AppButton
import ua.com.soltetec.ui.kit.AppCornersLayout
import ua.com.soltetec.ui.kit.AppToolbar
import ua.com.soltetec.ui.kit.DragLinearLayout
import ua.com.soltetec.ui.view.AppCommentView
import ua.com.soltetec.ui.view.AppOptionsView
import ua.com.soltetec.ui.view.AppPlaceView
import ua.com.soltetec.ui.view.AppPriceView
import ua.com.soltetec.ui.view.AppTimeView

class NewOrderViewBase @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : NewOrderView(context, attrs, defStyleAttr) {

    /**
     * The binding is made on first access instead of in the constructor, and every override below
     * reads through this one instance.
     */
    private val binding: NewOrderBinding by lazy { NewOrderBinding.bind(this) }

    /**
     * Collapsed footer height in pixels. applySlideOffset adds bottomPanelExpandHeight scaled by
     * the offset: with 60 and 200, an offset of 0.5 gives 160.
     */
    private val bottomPanelHeight = resources.getDimension(R.dimen.bottom_panel_height)
    private val bottomPanelExpandHeight = resources.getDimension(R.dimen.bottom_panel_expand_height)

    override val toolbar: AppToolbar get() = binding.toolbar
    override val toolbarTitle: TextView get() = binding.toolbarTitle
    override val btnMenu: AppButton get() = binding.btnMenu
    override val firstPlace: AppPlaceView get() = binding.firstPlace
    override val lastPlace: AppPlaceView get() = binding.lastPlace
    override val addressDragLinearLayout: DragLinearLayout get() = binding.addressDragLinearLayout
    override val optionsView: AppOptionsView get() = binding.optionsView
    override val paymentTypes: PaymentTypesView get() = binding.paymentTypes
    override val commentView: AppCommentView get() = binding.commentView
    override val priceView: AppPriceView get() = binding.priceView
    override val tariffContainer: LinearLayout get() = binding.tariffContainer
    override val txtCarClass: TextView get() = binding.txtCarClass
    override val txtCarInfo: TextView get() = binding.txtCarInfo
    override val additionalHeaderLayout: AppCornersLayout get() = binding.additionalHeaderLayout
    override val additionalHeaderText: TextView get() = binding.additionalHeaderText
    override val bottomSheetContent: FrameLayout get() = binding.bottomSheetContent
    override val bottomSheetCorners: AppCornersLayout get() = binding.bottomSheetCorners
    override val btnCreateOrder: AppButton get() = binding.btnCreateOrder
    override val btnDonation: AppButton get() = binding.btnDonation
    override val timeView: AppTimeView get() = binding.timeView
    override val progress: ProgressBar get() = binding.progress
    override val allNewOrderContent: FrameLayout get() = binding.allNewOrderContent
    override val navBarBg: FrameLayout get() = binding.navBarBg
    override val bgMainMap: BackgroundMapView get() = binding.bgMainMap
    override val btnMenuAddTemplate: AppButton get() = binding.btnMenuAddTemplate
    override val ordersChangedBadge: AppCornersLayout get() = binding.ordersChangedBadge
    override val pnlFooter: FrameLayout get() = binding.pnlFooter
    override val imgClass: ImageView get() = binding.imgClass
    override val swipeFirstPlaceLayout: SwipeRevealLayout get() = binding.swipeFirstPlaceLayout
    override val swipeLastPlaceLayout: SwipeRevealLayout get() = binding.swipeLastPlaceLayout
    override val arrowNewOrderAnimationViewUpStart: LottieAnimationView get() = binding.arrowNewOrderAnimationViewUpStart
    override val arrowNewOrderAnimationViewUpEnd: LottieAnimationView get() = binding.arrowNewOrderAnimationViewUpEnd
    override val arrowNewOrderAnimationViewDownStart: LottieAnimationView get() = binding.arrowNewOrderAnimationViewDownStart
    override val arrowNewOrderAnimationViewDownEnd: LottieAnimationView get() = binding.arrowNewOrderAnimationViewDownEnd

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding.btnPaymentTypeSettings.setOnClickListener {
            presenter.onPaymentTypeSettingsClicked()
        }

        // This matches what applySlideOffset produces at offset 0: price buttons hidden, button
        // text at alpha 0 and the button shifted a full pnlWidth. Nothing jumps before the first
        // slide event.
        binding.priceView.setButtonsAlpha(0f)
        binding.btnCreateOrder.setTextColor(Color.argb(0,Color.red(btnTextColor),Color.green(btnTextColor),Color.blue(btnTextColor)))
        binding.btnCreateOrder.translationX = (pnlWidth)
        binding.btnCreateOrder.visibility = View.VISIBLE
    }

    /**
     * Each effect below is a linear ramp that stays at 0 below its own starting offset and reaches
     * 1 at offset 1. There is no upper clamp.
     */
    override fun applySlideOffset(slideOffset: Float) = with(binding) {
        pnlFooter.updateLayoutParams<FrameLayout.LayoutParams> {
            height = (bottomPanelHeight + bottomPanelExpandHeight * slideOffset).toInt()
        }

        tariffContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = (defaultMargin * slideOffset).toInt()
        }

        // Icon fades out while the panel expands up to 40 %
        (((slideOffset - 0.4f) / 0.4f * -1).takeIf { it > 0 } ?: 0f).let { percent ->
            btnPaymentTypeSettings.setIconAlpha(percent)
        }

        // The settings button leaves the layout at half open. Its icon has already faded out by
        // 0.4, so the button disappears while it is invisible.
        if (slideOffset < 0.5){
            binding.btnPaymentTypeSettings.visibility = View.VISIBLE
        }else{
            binding.btnPaymentTypeSettings.visibility = View.GONE
        }

        // Text opacity is 0 until 0.7, then rises to 1 at 1.0. An offset of 0.85 gives 0.5, which
        // is alpha 127 after the Int conversion.
        val perLowTest = ((slideOffset - 0.7f) / 0.3f).takeIf { it > 0 } ?: 0f

        // The slide-in ramp starts at 0.3. An offset of 0.65 gives 0.5, so the button sits half of
        // pnlWidth to the right.
        val perHighTest = ((slideOffset - 0.3f) / 0.7f).takeIf { it > 0 } ?: 0f

        // A zero-duration animator places the button at once, at pnlWidth times (1 - perHighTest).
        btnCreateOrder.animate().translationX(pnlWidth - pnlWidth * (perHighTest)).setDuration(0).start()
        btnCreateOrder.setTextColor(Color.argb((perLowTest * 255).toInt(),Color.red(btnTextColor),Color.green(btnTextColor),Color.blue(btnTextColor)))

        // The price buttons fade in on the same ramp as the button's slide, so both finish
        // together at full expansion.
        priceView.setButtonsAlpha(perHighTest)
    }
}
