/*
 * Runs the form for ordering for another passenger: it seeds the form from the input passenger and
 * current country, handles view actions and publishes results through channels. onViewAction edits
 * the form in chanViewModel, the stored history in chanPassengers and its reversed display copy in
 * chanPassengersListModel, or sends a passenger to chanOut. SelectCountry binds childCountries,
 * and onSelectedCountriesOut unbinds it and applies the choice. Every lateinit field must be set
 * before onAttached or any action.
 */
package ua.com.soltetec.components.orders.create.orderoptions.ixdalin

import analytics.AnalyticsTracker as AppAnalytics
import app.ui.events.CountriesInput
import app.ui.events.CountriesOutput
import app.mvi.ChanViewAction
import app.mvi.ChildComponent
import app.mvi.StateHolder
import app.mvi.ViewLifecycleAdapter
import ixdalin.ConfirmAction
import ixdalin.CountryBack
import ixdalin.DeleteFromHistoryAction
import ixdalin.FromContactsAction
import ixdalin.FromHistoryAction
import ixdalin.OnChangePhoneNumberAction
import ixdalin.PassengerCountryIn
import ixdalin.PassengerFormState
import ixdalin.PassengerOut
import ixdalin.SelectCountry
import ixdalin.ViewAction
import ua.com.soltetec.client.R
import ua.com.soltetec.countrydata.Country
import ua.com.soltetec.models.CityList
import ua.com.soltetec.models.Passenger
import ua.com.soltetec.models.PassengersList
import ua.com.soltetec.models.Phone
import ua.com.soltetec.models.ToastModel

class IxdaLinComponent(val input: PassengerCountryIn) : ViewLifecycleAdapter() {

    lateinit var chanViewModel: ChanViewAction<PassengerFormState>
    lateinit var chanPassengers: ChanViewAction<PassengersList>
    lateinit var chanPassengersListModel: ChanViewAction<List<Passenger>>
    lateinit var chanOut: ChanViewAction<PassengerOut>
    lateinit var chanToast: ChanViewAction<ToastModel>
    lateinit var stateCityList: StateHolder<CityList>
    lateinit var childCountries: ChildComponent<CountriesInput>

    override fun onAttached() {
        super.onAttached()
        chanViewModel.update { vm ->
            val name = input.passenger.name
            // A stored phone that fails isValid is dropped, so the form starts with an empty phone
            // in the current country instead.
            val phone = input.passenger.phone.takeIf { it.isValid() }
            vm.copy(
                initName = name,
                phone = phone ?: Phone(stateCityList.value.currentCountry.country)
            )
        }
        // Display order is the history reversed, newest first: history [A, B, C] shows as [C, B,
        // A].
        chanPassengersListModel.update { chanPassengers.value.items.reversed() }
    }

    fun onSelectedCountriesOut(out: CountriesOutput) {
        // The picker is unbound first, so it closes even when selectedCountry is null and the form
        // stays unchanged.
        childCountries.unbind()
        out.selectedCountry?.let { country ->
            chanViewModel.update { applyCountrySelection(country, it) }
        }
    }

    fun onViewAction(action: ViewAction) {
        when (action) {
            is CountryBack -> setPassenger(input.passenger)

            is ConfirmAction -> {
                val vm = chanViewModel.value
                // An invalid phone only raises isPhoneError and sends nothing; the next phone edit
                // clears the flag.
                if (vm.phone.isValid()) {
                    AppAnalytics.logEvent("order_for_number_success_add", null, "OrderOptionsAnalytics")
                    setPassenger(Passenger(vm.phone, action.name))
                } else {
                    chanViewModel.update { it.copy(isPhoneError = true) }
                }
            }

            is FromContactsAction -> {
                fromContacts(action.phoneNumber, action.name)
            }

            is FromHistoryAction -> {
                AppAnalytics.logEvent("order_for_number_history_select", null, "OrderOptionsAnalytics")
                // Picking from history fills the form but does not confirm it.
                chanViewModel.update {
                    it.copy(initName = action.passenger.name, phone = action.passenger.phone)
                }
            }

            is DeleteFromHistoryAction -> deleteFromHistory(action.passenger)

            is SelectCountry -> {
                val phoneCountry = chanViewModel.value.phone.country
                // The picker opens with the country of the phone now in the form.
                val inp = CountriesInput(phoneCountry)
                childCountries.bind(inp)
            }

            is OnChangePhoneNumberAction -> onChangePhoneNumber(action.number)
        }
    }

    private fun onChangePhoneNumber(number: String) {
        val phone = chanViewModel.value.phone
            .onChangePhoneNumber(stateCityList.value.phoneCountries, number)
        chanViewModel.update { it.copy(phone = phone, isPhoneError = false) }
    }

    private fun fromContacts(phoneNumber: String, name: String) {
        val phone: Phone? = try {
            // The number is parsed on its own first, then retried with the current phone country
            // if that gives null; a parse exception shows its message as a toast and leaves phone
            // null, so nothing else happens.
            Phone.fromString(phoneNumber)
                ?: Phone.fromString(
                    phoneNumber,
                    stateCityList.value.currentPhoneCountry
                )
        } catch (e: Phone.IncorrectPhoneNumberException) {
            chanToast.update { ToastModel.create(e.errorMessage) }
            null
        }
        if (phone != null) {
            // Only phones whose country code is among the supported phone countries fill the form;
            // others show a not-valid toast.
            if (stateCityList.value.phoneCountries
                    .firstOrNull { it.code == phone.country.code } != null
            )
                chanViewModel.update { applyPhone(name, phone, it) }
            else
                chanToast.update { ToastModel.create(R.string.ui_profile_edit_phoneNotValid) }
        }
    }

    private fun setPassenger(passenger: Passenger) {
        if (passenger.isPhoneNumberNotEmpty()) {
            // save to history
            chanPassengers.update { list ->
                val items = list.items.toMutableList()
                // An existing entry is neither re-added nor moved; with three stored, [A, B, C]
                // plus D becomes [B, C, D].
                if (!items.contains(passenger)) {
                    // keep at most three recent passengers, dropping the oldest one
                    if (items.size < 3) {
                        items.add(passenger)
                    } else {
                        items.removeAt(0)
                        items.add(passenger)
                    }
                }
                list.copy(items)
            }
        }
        // The passenger reaches chanOut whether or not it was stored.
        chanOut.update { it.copy(passenger) }
    }

    private fun deleteFromHistory(passenger: Passenger) {
        AppAnalytics.logEvent("order_for_number_history_delete", null, "OrderOptionsAnalytics")
        // Every entry equal to the passenger is removed, then the display list is rebuilt from the
        // new history.
        chanPassengers.update { list -> list.copy(list.items.filter { it != passenger }) }
        chanPassengersListModel.update { chanPassengers.value.items.reversed() }
    }

    companion object {
        /** A phone in the chosen country replaces the typed one. */
        @JvmStatic
        fun applyCountrySelection(country: Country, state: PassengerFormState): PassengerFormState =
            state.copy(phone = Phone(country))

        /** The contact picked from the phone's contacts fills the form. */
        @JvmStatic
        fun applyPhone(name: String, phone: Phone?, state: PassengerFormState): PassengerFormState =
            state.copy(initName = name, phone = phone ?: state.phone)
    }
}
