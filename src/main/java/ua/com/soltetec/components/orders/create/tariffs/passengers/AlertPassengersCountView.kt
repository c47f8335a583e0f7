/*
 * Shows the passenger counter as an overlay bottom sheet whose binding is built lazily by
 * PassengersCountViewBinder. Once inflated, the positive button and both stepper buttons get click
 * listeners, and a global layout listener is added. bindModel writes a PassengersCountViewModel
 * into the title, the value text and the enabled state of the min and max buttons. Closing slides
 * the dialog container out by its height, either from onBack when cancelable is set or through the
 * static helpers, which also expose the binding. The lifecycle hooks do nothing, and the view
 * reports itself as overlay, floating and transparent.
 */
package ua.com.soltetec.components.orders.create.tariffs.passengers

import alert.BottomSheetContent
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.storage2.AnimationUtils
import databinding.AlertPassengersCountBinding
import flow.AppFlowView
import app.layout.GlobalLayoutListener
import app.mvi.ChanViewAction as Chan
import app.orders.share.PassengersCountClickListener
import app.orders.share.PassengersCountViewBinder
import app.orders.share.PassengersCountViewModel
import app.orders.share.ViewResult
import ua.com.soltetec.client.R
import display.StatusBarUtils

class AlertPassengersCountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), BottomSheetContent, AppFlowView {

    lateinit var chanViewResult: Chan<ViewResult>

    /**
     * Lazy, so the binding is first built in onFinishInflate, after the child views exist.
     */
    private val binding: AlertPassengersCountBinding by lazy { PassengersCountViewBinder(this, 0).invoke() as AlertPassengersCountBinding }

    /**
     * Controls only whether onBack closes the sheet.
     */
    var cancelable = true

    override fun onFinishInflate() {
        super.onFinishInflate()
        with(binding) {
            passengerCounterBtnPositive.setOnClickListener(PassengersCountClickListener(this@AlertPassengersCountView, 0))
            min.setOnClickListener(PassengersCountClickListener(this@AlertPassengersCountView, 1))
            max.setOnClickListener(PassengersCountClickListener(this@AlertPassengersCountView, 2))
        }
        viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(this, 7))
    }

    fun bindModel(model: PassengersCountViewModel) {
        with(binding) {
            title.setText(model.titleResId)
            value.text = model.currentValue.toString()
            max.isEnabled = model.maxEnabled
            min.isEnabled = model.minEnabled
        }
    }

    /**
     * The back press is always reported as handled, so when cancelable is false the sheet simply
     * stays open.
     */
    override fun onBack() = true.also {
        if (cancelable) {
            animateClose()
        }
    }

    /**
     * Uses the container's current height as the slide distance, and that height is 0 until the
     * view has been laid out.
     */
    fun animateClose() {
        AnimationUtils.slideOut(
            this,
            R.id.dialogContainer,
            R.id.passengerCounterOutside,
            binding.dialogContainer.height,
            PassengersCountViewBinder(this, 1)
        )
    }

    override fun onCreate() {}

    override fun onDestroy() {}

    override fun onPause() {}

    override fun onResume() {}

    override fun isOverlay() = true
    override fun isFloating() = true
    override fun isTransparent() = true

    /**
     * Keeps the sheet's content below the status bar.
     */
    override fun topInset(context: Context) = StatusBarUtils.statusBarHeight(context)

    companion object {
        @JvmStatic
        fun animateClose(view: AlertPassengersCountView) {
            with(view) {
                AnimationUtils.slideOut(
                    this,
                    R.id.dialogContainer,
                    R.id.passengerCounterOutside,
                    binding.dialogContainer.height,
                    PassengersCountViewBinder(this, 2)
                )
            }
        }

        // Gives code outside the class access to the private binding.
        @JvmStatic
        fun bindingOf(view: AlertPassengersCountView): AlertPassengersCountBinding = view.binding
    }

}
