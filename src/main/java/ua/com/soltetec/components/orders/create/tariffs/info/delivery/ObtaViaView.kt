/*
 * Bottom-sheet content for the delivery info, drawn full height, draggable and hideable. It
 * renders a DeliveryViewModel by showing one of two buttons and reports every user action as an
 * ObtaViaViewResult on chanViewResult. buttonExpand sends CLOSE_BUTTONS and buttonClose sends
 * CLOSE_VIEW_DIALOG at once, while a cancelable back press sends CLOSE_VIEW_DIALOG from the
 * slide-out callback. chanViewResult must be assigned before the first click or dismiss.
 */
package ua.com.soltetec.components.orders.create.tariffs.info.delivery

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import alert.BottomSheetContent
import obtavia.ObtaViaAction
import obtavia.ObtaViaViewResult
import obtavia.DeliveryViewModel
import app.binding.ObtaViaBinding
import app.mvi.ChanViewAction
import app.storage2.AnimationUtils
import display.StatusBarUtils
import flow.AppFlowView
import ua.com.soltetec.client.R

class ObtaViaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, DEFAULT_ID), BottomSheetContent, AppFlowView {

    /**
     * Lazy, so binding first runs in onFinishInflate, after the child views exist.
     */
    private val binding by lazy { ObtaViaBinding.bind(this) }
    private var cancelable = true

    lateinit var chanViewResult: ChanViewAction<ObtaViaViewResult>

    companion object {
        const val DEFAULT_ID = 0
    }

    override fun isDraggable() = true

    override fun isHideable() = true

    override fun isFullHeight() = true

    override fun getPeekHeight(context: Context) =
        StatusBarUtils.getStatusBarHeight(context)


    override fun onCreate() {
    }

    override fun onDestroy() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }


    /**
     * Always returns true, so back is consumed even when cancelable is false and the sheet stays
     * put.
     */
    override fun onBack(): Boolean {
        if (cancelable)
            animateDismiss()
        return true
    }


    /**
     * Example: needToShowDelivery true hides buttonExpand and shows buttonClose, and false does
     * the reverse, so exactly one of the two is visible.
     */
    fun applyModel(model: DeliveryViewModel) {
        if (model.needToShowDelivery) {
            binding.buttonExpand.visibility = View.GONE
            binding.buttonClose.visibility = View.VISIBLE
        } else {
            binding.buttonExpand.visibility = View.VISIBLE
            binding.buttonClose.visibility = View.GONE
        }
    }


    fun animateDismiss() {
        AnimationUtils.slideOut(
            this,
            R.id.dialogContainer,
            R.id.deliveryOutside,
            binding.content.height
        ) {
            chanViewResult.update { ObtaViaViewResult(ObtaViaAction.CLOSE_VIEW_DIALOG) }
        }
    }

    fun setCancelable(flag: Boolean) {
        cancelable = flag
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.buttonExpand.setOnClickListener {
            chanViewResult.update { ObtaViaViewResult(ObtaViaAction.CLOSE_BUTTONS) }
        }
        binding.buttonClose.setOnClickListener {
            chanViewResult.update {
                ObtaViaViewResult(ObtaViaAction.CLOSE_VIEW_DIALOG)
            }
        }
        // The title string takes the app name as its format argument.
        binding.title.text = context.getString(R.string.ui_order_express_title, context.getString(R.string.app_name))
        // Runs on every layout pass, refitting dialogContainer to the current content height.
        viewTreeObserver.addOnGlobalLayoutListener {
            AnimationUtils.adjustBottomSheet(this, R.id.dialogContainer, binding.content.height)
        }
    }


}
