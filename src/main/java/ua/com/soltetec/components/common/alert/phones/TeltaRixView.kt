/*
 * Alert view that lists phones in a driver section and a support section and reports taps as
 * PhoneSelectionEvent values on chanViewAction. showPhones hides a section whose list is empty and
 * inflates one item_phone row per phone. Tapping a row emits PhoneSelectionState for that phone,
 * and tapping outside emits PhoneSelectionBack. chanViewAction must be set before any row or
 * outside tap arrives.
 */
package ua.com.soltetec.components.common.alert.phones

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import app.binding.DottedLineBinding
import app.binding.TeltaRixViewBinding
import androidx.work.impl.ViewActionFunction
import kotlin.jvm.JvmOverloads
import app.mvi.ChanViewAction
import teltarix.PhoneSelectionBack
import teltarix.PhoneSelectionState
import teltarix.PhoneSelectionEvent
import teltarix.TeltaRixViewModel
import ua.com.soltetec.client.R
import ua.com.soltetec.models.Phone
import ua.com.soltetec.ui.AlertView

@StabilityInferred(parameters = 0)
class TeltaRixView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AlertView(context, attrs, 0) {

    /**
     * Lazy, so the binding is built on first use, such as the first read of alertLayout or a
     * showPhones call.
     */
    private val binding by lazy { ViewActionFunction(this, 18).invoke() as TeltaRixViewBinding }
    private var cancelable: Boolean = true

    lateinit var chanViewAction: ChanViewAction<PhoneSelectionEvent>

    fun addPhoneRow(layout: LinearLayout, phone: Phone, info: String?) {
        // Passing the parent with attachToRoot false gives the row the container's layout params;
        // the row is attached later by addView.
        val itemView = LayoutInflater.from(layout.context).inflate(R.layout.item_phone, layout, false)
        // This local binding shadows the view's own binding for the rest of the method.
        val binding = DottedLineBinding.bind(itemView)

        binding.phone.text = phone.fullNumber(true)
        // A null info hides the second line; only support callback rows pass text here.
        binding.info.isVisible = info != null
        binding.info.text = info
        binding.root.setOnClickListener {
            chanViewAction.update(mapOnViewActionResult(phone))
        }

        layout.addView(binding.root)
    }


    //AlertView

    override val alertLayout: View
        get() = binding.alertLayout
    override val outsideView: View
        get() = binding.outside

    override fun isCancelable(): Boolean = cancelable


    //Events

    final override fun onOutsideClick() {
        chanViewAction.update(mapOnOutsideClickResult)
    }


    /**
     * Rows are appended to the containers and nothing here removes earlier ones, so a second call
     * adds a second set of rows.
     */
    fun showPhones(viewModel: TeltaRixViewModel) {
        // For example, an empty driver list hides callToDriverLayout and the loop adds no rows.
        val isDialingIssue = viewModel.driverPhones.isEmpty()
        binding.callToDriverLayout.isVisible = !isDialingIssue
        viewModel.driverPhones.forEach { phone ->
            addPhoneRow(binding.driverPhones, phone, null)
        }

        val isSupportIssue = viewModel.supportPhones.isEmpty()
        binding.callToSupportLayout.isVisible = !isSupportIssue
        // Support entries wrap a Phone together with an isCallback flag; only entries with the
        // flag set get the callback label.
        viewModel.supportPhones.forEach { phone ->
            val info = if (phone.isCallback) {
                context.getString(R.string.ui_support_callback)
            } else null

            addPhoneRow(binding.supportPhones, phone.phone, info)
        }
    }


    /**
     * Only stores the flag, which isCancelable then returns.
     */
    override fun setCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
    }

    //Result mapper

    private val mapOnOutsideClickResult: (PhoneSelectionEvent) -> PhoneSelectionEvent = { PhoneSelectionBack }

    /**
     * Each row gets its own mapper that captures its phone and ignores the incoming event.
     */
    private fun mapOnViewActionResult(phone: Phone): (PhoneSelectionEvent) -> PhoneSelectionEvent = { PhoneSelectionState(phone) }
}
