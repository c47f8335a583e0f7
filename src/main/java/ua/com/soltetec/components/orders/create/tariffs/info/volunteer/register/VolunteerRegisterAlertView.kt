/*
 * Renders the volunteer register alert and sends its clicks as results on chanViewAction, which
 * must be set before any click. The register button sends the confirm action. The close button and
 * a tap outside the alert both send the close action. Unlike the info alert, it starts out not
 * cancelable until setCancelable changes that.
 */
package ua.com.soltetec.components.orders.create.tariffs.info.volunteer.register

import android.content.Context
import android.util.AttributeSet
import android.view.View

import app.orders.alerts.VolunteerRegisterSecondaryAction as VolunteerRegisterClose
import app.orders.alerts.VolunteerRegisterPrimaryAction as VolunteerRegisterConfirm
import app.orders.alerts.VolunteerRegisterViewResult as VolunteerRegisterResult

import binding.VolunteerRegisterAlertBinding

import app.mvi.ChanViewAction

import ua.com.soltetec.ui.AlertView as BaseAlertView

class VolunteerRegisterAlertView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : BaseAlertView(context, attributeSet, defStyle) {

    private val binding: VolunteerRegisterAlertBinding
            by lazy { VolunteerRegisterAlertBinding.bind(this) }
    private var cancelable = false

    lateinit var chanViewAction: ChanViewAction<VolunteerRegisterResult>

    override val alertLayout: View get() = binding.alertLayout

    override val outsideView: View get() = binding.outside

    override fun isCancelable() = cancelable

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.registerBtn.setOnClickListener {
            chanViewAction.update { VolunteerRegisterConfirm }
        }
        binding.closeBtn.setOnClickListener {
            chanViewAction.update { VolunteerRegisterClose }
        }
    }

    /**
     * Treats an outside tap like the close button, so the component answers it with the same false
     * outcome as back.
     */
    override fun onOutsideClick() {
        chanViewAction.update { VolunteerRegisterClose }
    }

    override fun setCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
    }
}
