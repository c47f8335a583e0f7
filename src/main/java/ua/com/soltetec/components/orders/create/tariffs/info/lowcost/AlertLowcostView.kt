/*
 * Bottom-sheet content for the lowcost info, laid out like ObtaViaView but driven by
 * LowcostViewModel and reporting LowcostViewResult values. The visibility of buttonExpand and
 * buttonClose follows needToShowLowcost. buttonExpand emits CLOSE_BUTTONS and buttonClose emits
 * CLOSE_VIEW_DIALOG, while back triggers a slide-out whose callback emits CLOSE_VIEW_DIALOG. No
 * title text is set here, and chanViewResult must be assigned before any click or dismiss.
 */
package ua.com.soltetec.components.orders.create.tariffs.info.lowcost

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import alert.BottomSheetContent
import alertlowcost.AlertAction
import alertlowcost.LowcostViewModel
import alertlowcost.LowcostViewResult
import app.binding.ChatInput
import app.mvi.ChanViewAction
import app.storage2.AnimationUtils
import display.StatusBarUtils
import flow.AppFlowView
import ua.com.soltetec.client.R

class AlertLowcostView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, DEFAULT_ID), BottomSheetContent, AppFlowView {

    /**
     * Bound lazily so that first access, in onFinishInflate, finds the inflated children.
     */
    private val binding by lazy { ChatInput.bind(this) }
    /**
     * When false, onBack still swallows back but skips animateDismiss.
     */
    private var cancelable = true

    lateinit var chanViewResult: ChanViewAction<LowcostViewResult>

    companion object {
        const val DEFAULT_ID = 0
    }

    override fun isDraggable() = true

    override fun isHideable() = true

    override fun isFullHeight() = true

    /**
     * Peek height equals the status bar height for the given context.
     */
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


    override fun onBack(): Boolean {
        if (cancelable)
            animateDismiss()
        return true
    }


    /**
     * True shows buttonClose and hides buttonExpand, and false swaps them, so one of the two is
     * always visible.
     */
    fun applyModel(model: LowcostViewModel) {
        if (model.needToShowLowcost) {
            binding.buttonExpand.visibility = View.GONE
            binding.buttonClose.visibility = View.VISIBLE
        } else {
            binding.buttonExpand.visibility = View.VISIBLE
            binding.buttonClose.visibility = View.GONE
        }
    }


    /**
     * Slides the sheet out by the content's current height; the action is sent from slideOut's
     * trailing callback, not immediately.
     */
    fun animateDismiss() {
        AnimationUtils.slideOut(
            this,
            R.id.dialogContainer,
            R.id.deliveryOutside,
            binding.content.height
        ) {
            chanViewResult.update { LowcostViewResult(AlertAction.CLOSE_VIEW_DIALOG) }
        }
    }

    fun setCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.buttonExpand.setOnClickListener {
            chanViewResult.update { LowcostViewResult(AlertAction.CLOSE_BUTTONS) }
        }
        binding.buttonClose.setOnClickListener {
            chanViewResult.update {
                LowcostViewResult(AlertAction.CLOSE_VIEW_DIALOG)
            }
        }
        viewTreeObserver.addOnGlobalLayoutListener {
            AnimationUtils.adjustBottomSheet(this, R.id.dialogContainer, binding.content.height)
        }
    }

}
