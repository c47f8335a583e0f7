/*
 * Turns the contact step of order creation into view state and a result for the parent screen. Six
 * channels hold the state: contact history, saved contact info, view model, output, city list and
 * toast. onAttached fills the model once from saved info, history and the current country. After
 * that, onViewResult sends each view action to a private handler. The handlers check phone and
 * comment, store contact info and history, and report to the parent through chanOut. All channels
 * are lateinit, so they must be assigned before onAttached or any action arrives.
 */
package ua.com.soltetec.components.orders.create.contactinfo

import app.contactinfo.ContactInfoPrimaryEvent
import app.contactinfo.ContactInfoSecondaryEvent
import app.contactinfo.BackClickListener
import app.contactinfo.ChangePhoneNumberAction
import app.contactinfo.ContactInfoAction
import app.contactinfo.ViewModel as ContactInfoComponent2
import app.contactinfo.ContactInfoOut
import app.contactinfo.CreateOrderAction
import app.contactinfo.DeleteInfoFromHistoryAction
import app.contactinfo.OnBackAction
import app.contactinfo.SelectContactAction
import app.contactinfo.SelectInfoFromHistoryAction
import app.mvi.ChanViewAction
import app.mvi.ViewLifecycleAdapter
import ua.com.soltetec.countrydata.Country
import ua.com.soltetec.models.CityList
import ua.com.soltetec.models.Passenger
import ua.com.soltetec.models.Phone
import ua.com.soltetec.models.ToastModel
import ua.com.soltetec.models.order.delivery.ContactInfo
import ua.com.soltetec.models.order.delivery.History

/**
 * input supplies the route's point count; more than two points switches the screen to comment-only
 * contact info.
 */
class ContactInfoComponent(private val input: BackClickListener) : ViewLifecycleAdapter() {

    companion object {
        /** The screen starts from the saved contact info, the history and the current country. */
        @JvmStatic
        fun mapContactInfoState(component: ContactInfoComponent, model: ContactInfoComponent2): ContactInfoComponent2 {
            val savedInfo = component.chanContactInfo.value
            // This country also seeds an empty Phone when the saved info has no passenger.
            val country = component.chanCityList.value.currentCountry.country
            // Saved info without a passenger gives an empty name and an empty phone for the
            // current country; isMoreThenTwoPoints is fixed here at attach time.
            return model.copy(
                initName = savedInfo.passenger?.name ?: "",
                initComment = savedInfo.comment,
                phone = savedInfo.passenger?.phone ?: Phone(country),
                history = component.chanHistory.value,
                currentCountry = country,
                contactInfoMode = savedInfo.mode,
                isMoreThenTwoPoints = component.input.points > 2
            )
        }

        /** A contact picked from the history fills the form. */
        @JvmStatic
        internal fun applyHistoryContact(history: SelectInfoFromHistoryAction, country: Country, model: ContactInfoComponent2): ContactInfoComponent2 {
            val info = history.info
            return model.copy(
                initName = info.passenger?.name ?: "",
                initComment = info.comment,
                phone = info.passenger?.phone ?: Phone(country),
                contactInfoMode = info.mode
            )
        }

        /** A contact picked from the phone's contacts fills the name and phone. */
        @JvmStatic
        internal fun applyContactPhone(action: SelectContactAction, phone: Phone, model: ContactInfoComponent2): ContactInfoComponent2 =
            model.copy(initName = action.name, phone = phone)

        /** Leaving by the view's back keeps the order uncreated. */
        @JvmStatic
        fun hideProgressAfterBack(out: ContactInfoOut): ContactInfoOut = out.copy(isOrderCreated = false)

        /** Leaving by system back. */
        @JvmStatic
        fun hideProgress(out: ContactInfoOut): ContactInfoOut = ContactInfoOut(false)

        /** A created order is reported to the parent. */
        @JvmStatic
        fun showProgressFromCreate(out: ContactInfoOut): ContactInfoOut = out.copy(isOrderCreated = true)

        /**
         * Gives the same result as showProgressFromCreate: only isOrderCreated changes and the
         * other fields of out are kept.
         */
        @JvmStatic
        fun showProgress(out: ContactInfoOut): ContactInfoOut = out.copy(isOrderCreated = true)

        /**
         * onViewResult sets the same mode inline for ContactInfoPrimaryEvent; setModeRecipient
         * mirrors it for the secondary event.
         */
        @JvmStatic
        fun setModeSender(model: ContactInfoComponent2): ContactInfoComponent2 =
            model.copy(contactInfoMode = ContactInfo.Mode.I_AM_SENDER)

        @JvmStatic
        fun setModeRecipient(model: ContactInfoComponent2): ContactInfoComponent2 =
            model.copy(contactInfoMode = ContactInfo.Mode.I_AM_RECIPIENT)

        /** The order is being created: the view shows progress. */
        @JvmStatic
        fun withFlagsPending(model: ContactInfoComponent2): ContactInfoComponent2 = model.copy(loading = true)

        /**
         * Sets only loading, like withFlagsPending; phoneError and the rest of the model are kept.
         */
        @JvmStatic
        fun withFlagsSaved(model: ContactInfoComponent2): ContactInfoComponent2 = model.copy(loading = true)

        /** The phone number is not valid. */
        @JvmStatic
        fun withFlagsTrue(model: ContactInfoComponent2): ContactInfoComponent2 = model.copy(phoneError = true)

        /**
         * Sets only phoneError, like withFlagsTrue.
         */
        @JvmStatic
        fun withFlagsOnly(model: ContactInfoComponent2): ContactInfoComponent2 = model.copy(phoneError = true)

        /** Neither a passenger nor a comment to complete the order with. */
        @JvmStatic
        fun errorToast(toast: ToastModel): ToastModel = ToastModel.create("Error!")

        /** The stored contact info becomes [contact], whatever it was; each of the four places that store it uses one. */
        @JvmStatic fun keepContactInfo(contact: ContactInfo, old: ContactInfo): ContactInfo = contact
        @JvmStatic fun returnSavedContact(contact: ContactInfo, old: ContactInfo): ContactInfo = contact
        @JvmStatic fun ignoreNewContact(contact: ContactInfo, old: ContactInfo): ContactInfo = contact
        @JvmStatic fun keepSelectedContact(contact: ContactInfo, old: ContactInfo): ContactInfo = contact

        /** Every history entry equal to [info] is removed, not only the first. */
        @JvmStatic
        fun removeContactFromHistory(info: ContactInfo, history: History): History =
            history.copy(history.contacts.filter { it != info })

        /**
         * Entries are compared by equality, so a contact already present leaves the list and its
         * order unchanged. Example: adding d to [a, b, c] drops a and gives [b, c, d]; adding b to
         * [a, b, c] gives [a, b, c].
         */
        @JvmStatic
        fun addContactToHistory(contactInfo: ContactInfo, history: History): History {
            // toMutableList makes a new list, so the incoming history's list is not changed in
            // place.
            val contacts = history.contacts.toMutableList()
            // The history keeps at most three entries; the oldest one is dropped first
            if (!contacts.contains(contactInfo)) {
                if (contacts.size < 3) {
                    contacts.add(contactInfo)
                } else {
                    // Only one entry is removed per call, so a list already longer than three
                    // stays that long.
                    contacts.removeAt(0)
                    contacts.add(contactInfo)
                }
            }
            return history.copy(contacts)
        }
    }

    /**
     * saveContactInfoToHistory writes only this channel; the model's copy of history is refreshed
     * from it only in onAttached and deleteFromHistory.
     */
    lateinit var chanHistory: ChanViewAction<History>

    /**
     * Last stored contact info; onAttached reads it, and creating an order or leaving by the
     * view's back writes it.
     */
    lateinit var chanContactInfo: ChanViewAction<ContactInfo>

    lateinit var chanModel: ChanViewAction<ContactInfoComponent2>

    /**
     * Result for the parent; isOrderCreated true means the order should go ahead.
     */
    lateinit var chanOut: ChanViewAction<ContactInfoOut>

    /**
     * Provides the current country for empty or parsed phones and phoneCountries for editing the
     * number.
     */
    lateinit var chanCityList: ChanViewAction<CityList>

    lateinit var chanToast: ChanViewAction<ToastModel>

    override fun onAttached() {
        super.onAttached()
        // Runs once per attach and replaces the form fields with the stored state.
        chanModel.update { mapContactInfoState(this, it) }
    }

    private fun createOrder(name: String, comment: String) {
        val lastModel: ContactInfoComponent2 = chanModel.value
        // With more than two points no passenger is built, so only the comment can complete the
        // order.
        val type = if (lastModel.isMoreThenTwoPoints) {
            null
        } else Passenger(lastModel.phone, name)
        // Uses input.points directly rather than the model flag; both come from the same count.
        // Example: 3 points and comment "gate" saves a sender-mode comment with no phone check.
        if (input.points > 2 && comment.isNotEmpty()) {
            // The mode here is always I_AM_SENDER, whatever mode the user selected.
            val contactInfo = ContactInfo(comment = comment, mode = ContactInfo.Mode.I_AM_SENDER)
            saveContactInfoToHistory(contactInfo)
            chanContactInfo.update { contactInfo }
            // loading is set before chanOut reports the created order, so the view shows progress
            // when the parent reacts.
            chanModel.update { it.copy(loading = true) }
            chanOut.update { it.copy(isOrderCreated = true) }
        } else if (type != null && type.isPhoneNumberNotEmpty()) {
            if (type.hasValidPhone()) {
                // The passenger path keeps the mode currently selected in the model.
                val contactInfo = ContactInfo(type, comment, chanModel.value.contactInfoMode)
                saveContactInfoToHistory(contactInfo)
                chanContactInfo.update { contactInfo }
                chanModel.update { it.copy(loading = true) }
                chanOut.update { it.copy(isOrderCreated = true) }
            } else {
                // An invalid phone sets the error flag only; nothing is saved and the parent is
                // not told.
                chanModel.update { it.copy(phoneError = true) }
            }
        } else {
            // Reached when there is no passenger or its number is empty. A null passenger makes
            // this comparison false, so it always ends in the toast.
            if (type?.phone?.isValid() == false) {
                chanModel.update { it.copy(phoneError = true) }
                return
            }
            chanToast.update { ToastModel.create("Error!") }
        }
    }

    private fun deleteFromHistory(info: ContactInfo) {
        chanHistory.update { history -> removeContactFromHistory(info, history) }
        // Reads the channel again after the update, so the model shows the filtered list.
        chanModel.update { it.copy(history = chanHistory.value) }
    }

    override fun onBack(): Boolean {
        // Replaces the whole output with a fresh ContactInfoOut(false) rather than copying the old
        // one.
        chanOut.update { ContactInfoOut(false) }
        return super.onBack()
    }

    /**
     * Keeps what the user typed without creating an order. A passenger with a valid phone wins
     * over a comment-only entry, and its comment is stored with it.
     */
    private fun onUIBack(name: String, comment: String) {
        val lastModel: ContactInfoComponent2 = chanModel.value
        val passenger = if (lastModel.isMoreThenTwoPoints) {
            null
        } else Passenger(lastModel.phone, name)

        if (passenger != null && passenger.hasValidPhone()) {
            val contactInfo = ContactInfo(passenger, comment, lastModel.contactInfoMode)
            saveContactInfoToHistory(contactInfo)
            chanContactInfo.update { contactInfo }
            chanOut.update { it.copy(isOrderCreated = false) }
        } else if (comment.isNotEmpty()) {
            // Unlike createOrder, a comment-only entry here keeps the selected mode.
            val contactInfo = ContactInfo(comment = comment, mode = chanModel.value.contactInfoMode)
            saveContactInfoToHistory(contactInfo)
            chanContactInfo.update { contactInfo }
        }
        // Called on every path, so chanOut ends as ContactInfoOut(false) whatever was saved above.
        onBack()
    }

    private fun saveContactInfoToHistory(contactInfo: ContactInfo) {
        // Info with neither a phone number nor a comment is not added to history.
        if (contactInfo.passenger?.isPhoneNumberNotEmpty() == true ||
            contactInfo.comment.isNotEmpty()
        ) {
            chanHistory.update { history -> addContactToHistory(contactInfo, history) }
        }
    }

    private fun selectFromHistory(history: SelectInfoFromHistoryAction) {
        // The current country is passed so that a history entry without a passenger still gets an
        // empty phone for that country.
        val country = chanCityList.value.currentCountry.country
        chanModel.update { applyHistoryContact(history, country, it) }
    }

    private fun onChangePhoneNumber(number: String) {
        val currentPhone: ContactInfoComponent2 = chanModel.value
        // The new phone is derived from the current phone value and the list of phone countries,
        // not from the typed number alone.
        val phone = currentPhone.phone.onChangePhoneNumber(
            chanCityList.value.phoneCountries,
            number
        )
        chanModel.update { it.copy(phone = phone) }
    }

    private fun selectPhoneFromContacts(action: SelectContactAction) {
        try {
            val phone = Phone.fromString(action.phoneNumber, chanCityList.value.currentCountry.country)
                .takeIf { it.country.dial.length > 0 } ?: return
            chanModel.update { applyContactPhone(action, phone, it) }
        } catch (e: Phone.IncorrectPhoneNumberException) {
            // A number that cannot be parsed shows the exception's message as a toast.
            chanToast.update { ToastModel.create(e.errorMessage) }
        }
    }

    fun onViewResult(action: ContactInfoAction) {
        // Using the when as an expression through .let {} makes the compiler check its branches;
        // the else branch ignores any other action.
        when (action) {
            is OnBackAction -> { onUIBack(action.name, action.comment) }
            ContactInfoPrimaryEvent -> { chanModel.update { it.copy(contactInfoMode = ContactInfo.Mode.I_AM_SENDER) } }
            ContactInfoSecondaryEvent -> { chanModel.update { it.copy(contactInfoMode = ContactInfo.Mode.I_AM_RECIPIENT) } }
            is CreateOrderAction -> { createOrder(action.name, action.comment) }
            is SelectContactAction -> { selectPhoneFromContacts(action) }
            is SelectInfoFromHistoryAction -> { selectFromHistory(action) }
            is DeleteInfoFromHistoryAction -> { deleteFromHistory(action.info) }
            is ChangePhoneNumberAction -> { onChangePhoneNumber(action.number) }
            else -> Unit
        }.let {}
    }
}
