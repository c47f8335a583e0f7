/*
 * Binds the V2 layout of the new-order screen to the base class's view slots, and starts expansion
 * from an expand button and from taps on the footer. onFinishInflate routes both the button and
 * any single tap on the footer to the base onClickNext handler. getBehaviorHeight chooses the
 * panel height from one of two dimensions, depending on the base isNewOrderLocked flag. As the
 * panel opens, applySlideOffset shrinks the expand button to nothing and closes the end margin of
 * the create-order button. Unlike V1, nothing here fades or hides views by visibility.
 */
package ua.com.soltetec.components.orders.create

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.chauthai.swipereveallayout.SwipeRevealLayout
import databinding.BackgroundMapView
import databinding.NewOrderViewV2Binding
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

class NewOrderViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : NewOrderView(context, attrs, defStyleAttr) {

    /**
     * Bound lazily because the children exist only after inflation. The first access happens in
     * onFinishInflate.
     */
    private val binding: NewOrderViewV2Binding by lazy { NewOrderViewV2Binding.bind(this) }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.btnExpand.setOnClickListener { onClickNext() }

        // The detector reports only single taps, so dragging or flinging the footer does not reach
        // onClickNext.
        val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            // The returned true is discarded, because the intercept handler ignores the detector's
            // result.
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                onClickNext()
                return true
            }
        })
        // Lets the footer observe gestures without consuming them
        binding.pnlFooter.setOnInterceptTouchEvent { v, ev ->
            detector.onTouchEvent(ev)
            // Returning false means the footer never takes over the gesture. Views inside it still
            // get their own touches while the detector watches the same stream.
            false
        }
    }

    /**
     * The dimension is read on every call, so the height follows isNewOrderLocked at the moment
     * the base class asks for it. The float pixel value is truncated by toInt.
     */
    override fun getBehaviorHeight(): Int {
        val height = if (isNewOrderLocked) {
            resources.getDimension(R.dimen.bottom_panel_behavior_height_locked)
        } else {
            resources.getDimension(R.dimen.bottom_panel_v2_behavior_height)
        }
        return height.toInt()
    }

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
        // Read again on each slide callback. The margin runs from this full value at offset 0 down
        // to zero at offset 1, for example half of it at 0.5.
        val btnCreateOrderMarginValue = resources.getDimension(R.dimen.padding_64dp)
        val btnCreateOrderLp = btnCreateOrder.layoutParams as ViewGroup.MarginLayoutParams
        btnCreateOrderLp.marginEnd = (btnCreateOrderMarginValue * (1 - slideOffset)).toInt()
        btnCreateOrder.layoutParams = btnCreateOrderLp

        // Both axes scale from full size at 0 to zero at 1, so at 0.75 the button is a quarter of
        // its size. It is only scaled and never set to gone.
        binding.btnExpand.scaleX = 1 - slideOffset
        binding.btnExpand.scaleY = 1 - slideOffset
    }
}
