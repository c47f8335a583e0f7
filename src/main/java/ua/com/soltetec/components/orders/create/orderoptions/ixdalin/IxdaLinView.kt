/*
 * Shows the passenger form and turns user input into ViewAction values pushed on chanViewAction.
 * render copies the state into Compose-observed properties that the phone content reads through
 * viewModelOf and viewOnResumeOf, while the name field is written only when the name changes.
 * onFinishInflate wires click listeners, the recent-passenger adapter and the Compose content;
 * chanViewAction must be set before any click or back press.
 */
package ua.com.soltetec.components.orders.create.orderoptions.ixdalin

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.IxdaLinBinding
import app.order.payment.ViewBindingFactory
import flow.AppFlowView
import app.mvi.ChanViewAction
import ixdalin.ConfirmAction
import ixdalin.CountryBack
import ixdalin.IxdaLinClickListener
import ixdalin.OrderPhoneContent
import ixdalin.PassengerAdapter
import ixdalin.PassengerFormState
import ixdalin.SelectCountry
import ixdalin.ViewAction
import display.StatusBarUtils
import ua.com.soltetec.client.R
import ua.com.soltetec.countrydata.Country
import ua.com.soltetec.models.Passenger
import ua.com.soltetec.ui.kit.AppBar
import app.storage2.AppUtils
import views.findActivity

class IxdaLinView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : AppBar(context, attrs, defStyle),
    AppFlowView {

    // region Binding
    private val binding: IxdaLinBinding
            by lazy { ViewBindingFactory(this, 25).invoke() as IxdaLinBinding }
    // endregion

    var viewModel by mutableStateOf(PassengerFormState())
    /**
     * Compose state, so toggling it in onPause and onResume recomposes the phone content.
     */
    var viewOnResume by mutableStateOf(false)

    /** The form state that the phone input reads. */
    val viewModelOf: PassengerFormState
        get() = viewModel

    /** Whether the screen is resumed; the phone input takes focus then. */
    val viewOnResumeOf: Boolean
        get() = viewOnResume

    lateinit var passengersAdapter: PassengerAdapter
    lateinit var chanViewAction: ChanViewAction<ViewAction>

    // region AppFlowView
    override fun showBackButton(): Boolean = true

    override fun usesDarkStatusBar(): Boolean {
        return true
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun getStatusBarHeight(context: Context): Int {
        return StatusBarUtils.getHeight(context)
    }
    // endregion

    fun render(
        currentState: PassengerFormState,
        prevState: PassengerFormState
    ) {
        viewModel = currentState

        // update the name field only when the name changed
        if (currentState.initName != prevState.initName) {
            // Writing the field only on change keeps the user's typing and cursor from being reset
            // on each render; a state that only changes the phone leaves the typed name alone.
            binding.etName.setText(currentState.initName)
        }
    }

    fun showPassengers(
        country: Country,
        passengers: List<Passenger>
    ) {
        // A non-empty list replaces the adapter data with a mutable copy and redraws all rows; an
        // empty list hides both the recycler and the empty-state group.
        if (passengers.isNotEmpty()) {
            passengersAdapter.passengers = passengers.toMutableList()
            passengersAdapter.notifyDataSetChanged()
        } else {
            binding.rvRecentPassengers.visibility = View.GONE
            binding.vgEmptyPassengers.root.visibility = View.GONE
        }
    }

    override fun onBack(): Boolean {
        // The component answers CountryBack by sending the input passenger out unchanged;
        // returning true marks the press as handled.
        chanViewAction.update { CountryBack.INSTANCE }
        return true
    }

    override fun onCreate() {
        // do nothing
    }

    override fun onDestroy() {
        // do nothing
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Bottom padding equals the navigation bar height when an activity is found, and zero
        // otherwise.
        findActivity()?.let {
            setPadding(0, 0, 0, AppUtils.getNavigationBarHeight(it))
        } ?: setPadding(0, 0, 0, 0)

        binding.fSubmit.setOnClickListener(::onSubmit)
        binding.tvPickPhoneCountry.setOnClickListener(::onSelectCountry)
        binding.fInviteContact.setOnClickListener(IxdaLinClickListener(this, 2))

        // recent passengers
        passengersAdapter = PassengerAdapter(this, context)
        binding.rvRecentPassengers.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = passengersAdapter
        }

        binding.vgEmptyPassengers.text.setText(R.string.ui_order_options_phone_recentPassenger)

        binding.cvCountrySelection.setContent {
            OrderPhoneContent(this)()
        }
    }

    private fun onSubmit(view: View) {
        // The name is read from the field at submit time, since the state holds only initName.
        chanViewAction.update { ConfirmAction(binding.etName.text.toString()) }
    }

    private fun onSelectCountry(view: View) {
        chanViewAction.update { SelectCountry.INSTANCE }
    }

    override fun onPause() {
        viewOnResume = false
    }

    override fun onResume() {
        viewOnResume = true
    }

    companion object {
        const val defaultFlags = 0

        @JvmStatic
        fun bindingOf(view: IxdaLinView): IxdaLinBinding = view.binding
    }
}
