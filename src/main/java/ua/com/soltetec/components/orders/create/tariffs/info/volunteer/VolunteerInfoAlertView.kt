/*
 * Renders the volunteer info alert and turns its clicks into choices on chanViewAction, which must
 * be set before any click. The close button and taps outside the alert send primary. Both
 * not-show-again buttons send secondary, which leaves the component to flip the flag.
 * bindViewModel shows exactly one of the two not-show-again buttons for the current showAgain
 * value.
 */
package ua.com.soltetec.components.orders.create.tariffs.info.volunteer

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.core.view.isVisible

import app.binding.VolunteerInfoAlertBinding
import app.order.payment.ViewBindingFactory

import app.mvi.ChanViewAction

import app.volunteer.VolunteerInfoChoice
import app.volunteer.VolunteerInfoViewResult as VolunteerInfoResult
import app.volunteer.VolunteerInfoState

import ua.com.soltetec.ui.AlertView as BaseAlertView

class VolunteerInfoAlertView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : BaseAlertView(context, attributeSet, defStyle) {

    private val binding: VolunteerInfoAlertBinding by lazy { ViewBindingFactory(this, 29).invoke() as VolunteerInfoAlertBinding }
    /**
     * Starts true and changes only through setCancelable, and the base alert reads it via
     * isCancelable.
     */
    private var cancelable = true
    lateinit var chanViewAction: ChanViewAction<VolunteerInfoResult>

    override val alertLayout: View get() = binding.alertLayout

    override val outsideView: View get() = binding.outside

    override fun isCancelable(): Boolean = cancelable

    fun bindViewModel(viewModel: VolunteerInfoState) {
        // When showAgain is true, the inactive button shows and the active one hides; false gives
        // the reverse.
        binding.notShowAgainBtnInactive.isVisible = viewModel.showAgain
        binding.notShowAgainBtnActive.isVisible = !viewModel.showAgain
    }

    override fun onOutsideClick() {
        chanViewAction.update { VolunteerInfoChoice.primary }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.closeBtn.setOnClickListener {
            chanViewAction.update { VolunteerInfoChoice.primary }
        }
        binding.notShowAgainBtnActive.setOnClickListener {
            chanViewAction.update { VolunteerInfoChoice.secondary }
        }
        binding.notShowAgainBtnInactive.setOnClickListener {
            chanViewAction.update { VolunteerInfoChoice.secondary }
        }
    }

    override fun setCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
    }

    companion object {
        const val defaultStyle = 0
    }
}
