/*
 * Shows the cancellation reasons as a list inside an app bar that has a title, back button and
 * divider. renderModel draws the list from the model, and every user input leaves only as an
 * action on chanViewAction. A tapped row sends CancellationReasonSelected for its reason. Confirm
 * sends ReasonAction.Confirm, while Close and the system back key both send ReasonAction.Close.
 * chanViewAction must be assigned before the user can tap anything, or the click handlers throw.
 */
package ua.com.soltetec.components.orders.cancell

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.res.ResourcesCompat
import app.orders.cancel.CancellationReasonAction
import app.orders.cancel.CancellationReasonSelected
import app.orders.cancel.CancellationViewModel
import app.orders.cancel.ReasonAction
import app.binding.CancellationBinding
import app.binding.SelectableItemBinding
import app.order.payment.ViewBindingFactory
import flow.AppFlowView
import kotlin.jvm.JvmOverloads
import app.mvi.ChanViewAction
import display.StatusBarUtils
import app.ui.util.ThemeAttrUtils.resolveThemeData
import app.ui.util.ThemeAttrUtils.resolveThemeDrawable
import ua.com.soltetec.client.R
import ua.com.soltetec.ui.kit.AppBar

@StabilityInferred(parameters = 0)
class CancellationReasonView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppBar(context, attrs, defStyleAttr),
    AppFlowView {

    /**
     * Created on first access, which happens in onFinishInflate when the click listeners are
     * attached.
     */
    private val binding by lazy { ViewBindingFactory(this, 19).invoke() as CancellationBinding }
    lateinit var chanViewAction: ChanViewAction<Any>

	override fun getStatusBarHeight(context: Context): Int {
		return StatusBarUtils.statusBarHeight(context)
	}

    override fun showsTitle() = true
    override fun showsBackButton() = true
    override fun showsDivider() = true

    fun renderModel(model: CancellationViewModel, oldModel: CancellationViewModel) {
        // Equal models skip all work, so a repeated identical model does not rebuild the rows.
        if (model == oldModel) {
            return
        }
        // Confirm is enabled only while a reason is selected, matching the component, which
        // ignores Confirm without one.
        binding.btnConfirm.isEnabled = model.selectedReason != null
        binding.reasonsContainer.apply list@{
            // Every render removes all rows and inflates one row per reason. For example, three
            // reasons with the second one selected give three rows, and only the second shows its
            // badge.
            removeAllViews()
            val inflater = LayoutInflater.from(context)
            model.reasons.forEach { reason ->
                SelectableItemBinding.inflate(inflater, this).apply {
                    title.run {
                        text = reason.name
                    }
                    leftView.run {
                        // The left view is hidden on every row.
                        visibility = View.GONE
                        // The whole row container is the click target. Each listener captures that
                        // row's reason, so a tap selects exactly that reason.
                        val itemView = (container as RelativeLayout)
                        itemView.setOnClickListener {
                            chanViewAction.update {
                                CancellationReasonSelected(reason)
                            }
                        }

                        badge.run {
                            // A null selectedReason matches no row, so nothing is highlighted
                            // until a reason is chosen.
                            val selected = reason == model.selectedReason
                            when {
                                // The selected row shows the badge, the selectable background, the
                                // active text colour and the semibold font.
                                selected -> {
                                    visibility = View.VISIBLE
                                    itemView.background = resolveThemeDrawable(
                                        this@list.context, R.attr.selectableBackground
                                    )
                                    title.run {
                                        setTextColor(resolveThemeData(this@list.context, R.attr.otc_text_active))
                                        typeface =
                                            ResourcesCompat.getFont(this@list.context, R.font.ibmplexsans_semibold)
                                    }
                                }

                                else -> {
                                    // Unselected rows are set explicitly to the hidden badge,
                                    // clickable background, primary colour and regular font.
                                    visibility = View.GONE
                                    itemView.background = resolveThemeDrawable(
                                        this@list.context, R.attr.clickableBackground
                                    )
                                    title.run {
                                        setTextColor(resolveThemeData(this@list.context, R.attr.otc_text_primary))
                                        typeface =
                                            ResourcesCompat.getFont(this@list.context, R.font.ibmplexsans_text)
                                    }
                                }
                            }
                        }
                    }
                }.container.also { addView(it) }
            }
        }
    }

    /**
     * These lifecycle callbacks do nothing in this view.
     */
    override fun onCreate() = Unit
    override fun onDestroy() = Unit
    override fun onResume() = Unit
    override fun onPause() = Unit

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.btnConfirm.setOnClickListener {
            chanViewAction.update {
                ReasonAction.Confirm
            }
        }
        binding.btnClose.setOnClickListener {
            chanViewAction.update {
                ReasonAction.Close
            }
        }
    }

    /**
     * Returning true consumes the back press, so the component decides what closing means through
     * ReasonAction.Close.
     */
    override fun onBack(): Boolean {
        chanViewAction.update {
            ReasonAction.Close
        }
        return true
    }

    companion object {
        const val stability = 0
    }
}
