/*
 * Supplies the views of one order-creation layout to NewOrderView: each overridden property
 * returns the matching view from OrderViewBinding, and the bottom panel's behavior height depends
 * on isLocked. After inflation, the create button starts hidden. A separate next button forwards
 * its clicks to the create button, and touches on the footer panel go to a gesture detector.
 * updateButtonsAlpha then switches visibility between the create button and the next-button layout
 * as its input value changes.
 */
package ua.com.soltetec.components.orders.create

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.chauthai.swipereveallayout.SwipeRevealLayout

import databinding.BackgroundMapView
import databinding.OrderViewBinding
import databinding.PaymentTypesView

import gestures.GestureListener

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

class NewOrderViewV3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : NewOrderView(context, attrs, defStyleAttr) {

    /**
     * Created on first access, not at construction, because at construction time the child views
     * it binds to have not yet been inflated.
     */
    private val binding by lazy { OrderViewBinding.bind(this) }

    override val additionalHeaderLayout: AppCornersLayout
        get() = binding.additionalHeaderLayout
    override val additionalHeaderText: TextView
        get() = binding.additionalHeaderText
    override val addressDragLinearLayout: DragLinearLayout
        get() = binding.addressDragLinearLayout
    override val allNewOrderContent: FrameLayout
        get() = binding.allNewOrderContent
    override val arrowNewOrderAnimationViewDownEnd: LottieAnimationView
        get() = binding.arrowNewOrderAnimationViewDownEnd
    override val arrowNewOrderAnimationViewDownStart: LottieAnimationView
        get() = binding.arrowNewOrderAnimationViewDownStart
    override val arrowNewOrderAnimationViewUpEnd: LottieAnimationView
        get() = binding.arrowNewOrderAnimationViewUpEnd
    override val arrowNewOrderAnimationViewUpStart: LottieAnimationView
        get() = binding.arrowNewOrderAnimationViewUpStart
    /**
     * Read on each access, so changing isLocked takes effect on the next read without any cached
     * value to reset.
     */
    override val behaviorHeight: Int
        get() {
            val id = if (isLocked) {
                R.dimen.bottom_panel_behavior_height_locked
            } else {
                R.dimen.bottom_panel_v2_behavior_height
            }
            // getDimension returns a pixel float, and toInt truncates it; for example, 120.7 px
            // becomes 120.
            return resources.getDimension(id).toInt()
        }
    override val bgMainMap: BackgroundMapView
        get() = binding.bgMainMap
    override val bottomSheetContent: FrameLayout
        get() = binding.bottomSheetContent
    override val bottomSheetCorners: AppCornersLayout
        get() = binding.bottomSheetCorners
    override val btnCreateOrder: AppButton
        get() = binding.btnCreateOrder
    override val btnDonation: AppButton
        get() = binding.btnDonation
    override val btnMenu: AppButton
        get() = binding.btnMenu
    override val btnMenuAddTemplate: AppButton
        get() = binding.btnMenuAddTemplate
    override val commentView: AppCommentView
        get() = binding.commentView
    override val firstPlace: AppPlaceView
        get() = binding.firstPlace
    override val imgClass: ImageView
        get() = binding.imgClass
    override val lastPlace: AppPlaceView
        get() = binding.lastPlace
    override val navBarBg: FrameLayout
        get() = binding.navBarBg
    override val optionsView: AppOptionsView
        get() = binding.optionsView
    override val ordersChangedBadge: AppCornersLayout
        get() = binding.ordersChangedBadge
    override val paymentTypes: PaymentTypesView
        get() = binding.paymentTypes
    override val pnlFooter: FrameLayout
        get() = binding.pnlFooter
    override val priceView: AppPriceView
        get() = binding.priceView
    override val progress: ProgressBar
        get() = binding.progress
    override val swipeFirstPlaceLayout: SwipeRevealLayout
        get() = binding.swipeFirstPlaceLayout
    override val swipeLastPlaceLayout: SwipeRevealLayout
        get() = binding.swipeLastPlaceLayout
    override val tariffContainer: LinearLayout
        get() = binding.tariffContainer
    override val timeView: AppTimeView
        get() = binding.timeView
    override val toolbar: AppToolbar
        get() = binding.toolbar
    override val toolbarTitle: TextView
        get() = binding.toolbarTitle
    override val txtCarClass: TextView
        get() = binding.txtCarClass
    override val txtCarInfo: TextView
        get() = binding.txtCarInfo

    /**
     * Runs once the layout's children exist, so the binding is safe to use from here on.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        // The next button has no order logic of its own; it reuses whatever click handling is
        // attached to btnCreateOrder.
        binding.btnNext.setOnClickListener {
            btnCreateOrder.performClick()
        }

        // Hidden until updateButtonsAlpha receives a positive value.
        btnCreateOrder.visibility = GONE

        // The listener gets this view and the value 2 as they stand; what it does with them is
        // decided inside GestureListener.
        val detector = GestureDetector(context, GestureListener(this, 2))

        // The detector's return value is what the lambda returns for each footer touch event.
        binding.pnlFooter.setOnInterceptTouchEvent { detector.onTouchEvent(it) }
    }

    // Non-positive values hide the create button; the next button stays until full opacity.
    override fun updateButtonsAlpha(heightInPixels: Float) {
        // The input is used directly as the alpha, with no scaling or clamping, so the same number
        // decides both opacity and visibility.
        val height = if (heightInPixels > 0f) heightInPixels else null
        val alpha = height ?: 0f

        btnCreateOrder.apply {
            this.alpha = alpha
            this.visibility = if (alpha != 0f) VISIBLE else GONE
        }

        // Worked cases: 0.5 shows both the create button at half opacity and the next layout; 1.0
        // hides the next layout; -3 gives alpha 0, which hides the create button and shows the
        // next layout.
        binding.btnNextLayout.visibility = if (alpha < 1) VISIBLE else GONE
    }
}
