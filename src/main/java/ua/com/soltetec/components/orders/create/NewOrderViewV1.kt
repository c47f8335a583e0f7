/*
 * Binds the V1 layout of the new-order screen to the view slots its base class declares, and
 * animates the footer as the bottom panel is dragged. The binding is created on first access,
 * which is onFinishInflate once the children exist, and every overridden property then reads its
 * view through it. onFinishInflate wires the next button to the base onClickNext handler and hides
 * the tariff block and the create-order button. This matches the state applySlideOffset produces
 * at an offset of zero. Each applySlideOffset call grows the footer, moves the tariff block down
 * and cross-fades the create-order button against the next-button row.
 */
package ua.com.soltetec.components.orders.create

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.chauthai.swipereveallayout.SwipeRevealLayout
import databinding.BackgroundMapView
import databinding.NewOrderViewV1Binding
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

class NewOrderViewV1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : NewOrderView(context, attrs, defStyleAttr) {

    /**
     * Bound lazily because the child views exist only after inflation. Reading any overridden view
     * property before onFinishInflate would try to bind before the children are there.
     */
    private val binding: NewOrderViewV1Binding by lazy { NewOrderViewV1Binding.bind(this) }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.btnNext.setOnClickListener { onClickNext() }
        // Both start hidden to match the collapsed layout that applySlideOffset gives for an
        // offset of 0.
        tariffContainer.visibility = View.GONE
        btnCreateOrder.visibility = View.GONE
    }

    /**
     * Collapsed footer height in pixels. bottomPanelExpandHeight is the extra height added on top
     * of it at full expansion.
     */
    private val bottomPanelHeight = resources.getDimension(R.dimen.bottom_panel_height)
    private val bottomPanelExpandHeight = resources.getDimension(R.dimen.bottom_panel_expand_height)

    override val bgMainMap: BackgroundMapView get() = binding.bgMainMap
    override val allNewOrderContent: FrameLayout get() = binding.allNewOrderContent
    override val navBarBg: FrameLayout get() = binding.navBarBg
    override val toolbar: AppToolbar get() = binding.toolbar
    override val toolbarTitle: TextView get() = binding.toolbarTitle
    override val additionalHeaderLayout: AppCornersLayout get() = binding.additionalHeaderLayout
    override val additionalHeaderText: TextView get() = binding.additionalHeaderText
    override val firstPlace: AppPlaceView get() = binding.firstPlace
    override val swipeFirstPlaceLayout: SwipeRevealLayout get() = binding.swipeFirstPlaceLayout
    override val addressDragLinearLayout: DragLinearLayout get() = binding.addressDragLinearLayout
    override val lastPlace: AppPlaceView get() = binding.lastPlace
    override val swipeLastPlaceLayout: SwipeRevealLayout get() = binding.swipeLastPlaceLayout
    override val optionsView: AppOptionsView get() = binding.optionsView
    override val arrowNewOrderAnimationViewDownStart: LottieAnimationView get() = binding.arrowNewOrderAnimationViewDownStart
    override val arrowNewOrderAnimationViewDownEnd: LottieAnimationView get() = binding.arrowNewOrderAnimationViewDownEnd
    override val arrowNewOrderAnimationViewUpStart: LottieAnimationView get() = binding.arrowNewOrderAnimationViewUpStart
    override val arrowNewOrderAnimationViewUpEnd: LottieAnimationView get() = binding.arrowNewOrderAnimationViewUpEnd
    override val btnDonation: AppButton get() = binding.btnDonation
    override val commentView: AppCommentView get() = binding.commentView
    override val timeView: AppTimeView get() = binding.timeView
    override val paymentTypes: PaymentTypesView get() = binding.paymentTypes
    override val priceView: AppPriceView get() = binding.priceView
    override val btnCreateOrder: AppButton get() = binding.btnCreateOrder
    override val btnMenu: AppButton get() = binding.btnMenu
    override val btnMenuAddTemplate: AppButton get() = binding.btnMenuAddTemplate
    override val tariffContainer: LinearLayout get() = binding.tariffContainer
    override val imgClass: ImageView get() = binding.imgClass
    override val txtCarClass: TextView get() = binding.txtCarClass
    override val txtCarInfo: TextView get() = binding.txtCarInfo
    override val ordersChangedBadge: AppCornersLayout get() = binding.ordersChangedBadge
    override val pnlFooter: FrameLayout get() = binding.pnlFooter
    override val progress: ProgressBar get() = binding.progress
    override val bottomSheetContent: FrameLayout get() = binding.bottomSheetContent
    override val bottomSheetCorners: AppCornersLayout get() = binding.bottomSheetCorners

    override fun applySlideOffset(slideOffset: Float) {
        val footerParams = pnlFooter.layoutParams as FrameLayout.LayoutParams
        // Grows linearly with the offset. At 0.5 the footer is bottomPanelHeight plus half of
        // bottomPanelExpandHeight, cut to whole pixels by toInt.
        val footerHeight = bottomPanelHeight + (bottomPanelExpandHeight * slideOffset)
        footerParams.height = footerHeight.toInt()
        pnlFooter.layoutParams = footerParams

        val tariffParams = tariffContainer.layoutParams as ViewGroup.MarginLayoutParams
        // The top margin grows from 0 when collapsed to the base class's defaultMargin at an
        // offset of 1.
        val tariffTopMargin = defaultMargin * slideOffset
        tariffParams.topMargin = tariffTopMargin.toInt()
        tariffContainer.layoutParams = tariffParams

        // The tariff block starts fading in once the panel is 30% expanded
        val fadeInTariffOffset = 0.3
        // Maps an offset of 0.3 to 0 and 0.6 to 1, so at 0.45 the alpha is 0.5. Offsets at or
        // below 0.3 give zero or a negative value.
        val tariffAlpha = ((slideOffset - fadeInTariffOffset) / fadeInTariffOffset).toFloat()
        // Negative results from small offsets are clamped to 0, so the block stays transparent
        // below the 30% point.
        val safeTariffAlpha = if (tariffAlpha > 0f) tariffAlpha else 0f
        tariffContainer.alpha = safeTariffAlpha
        // The block is taken out of layout entirely while fully transparent, so it takes no space
        // in the footer.
        tariffContainer.visibility = if (safeTariffAlpha != 0f) View.VISIBLE else View.GONE

        // The create-order button fades in with the raw offset, with negatives clamped to zero, so
        // at 0.25 it is a quarter opaque.
        val safeCreateOrderAlpha = if (slideOffset > 0f) slideOffset else 0f
        btnCreateOrder.alpha = safeCreateOrderAlpha
        btnCreateOrder.visibility = if (safeCreateOrderAlpha != 0f) View.VISIBLE else View.GONE

        // The next-button row stays shown until the create-order button is fully opaque. Both are
        // visible during the drag, and only the create-order button remains once the offset
        // reaches 1.
        binding.btnNextLayout.visibility = if (safeCreateOrderAlpha < 1f) View.VISIBLE else View.GONE
    }
}
