/*
 * Edits a profile's optional extra details (date of birth, sex, children, pets, car) by opening a
 * date picker or select dialog and saving the chosen value. onViewAction opens the dialog, and the
 * dialog's result arrives back in onDatePickerAlertOut or onSelectAlertOut. Those handlers call
 * updateField, which writes the view model at once and then sends a set request. profileAddInfo
 * holds the last state the server accepted; resetDataInViewModel copies it back into the view
 * model whenever a set or delete fails. onBack emits profileAddInfo through chanOut.
 */
package ua.com.soltetec.components.menu.profile.info

import app.profile.addinfo.BackAction
import app.profile.addinfo.ClearAnimalsAction
import app.profile.addinfo.ClearCarAction
import app.profile.addinfo.ClearChildrenAction
import app.profile.addinfo.ClearDateOfBirthAction
import app.profile.addinfo.ClearSexAction
import app.profile.addinfo.EditAnimalsAction
import app.profile.addinfo.EditCarAction
import app.profile.addinfo.EditChildrenAction
import app.profile.addinfo.EditDateOfBirthAction
import app.profile.addinfo.EditSexAction
import app.profile.addinfo.ProfileAddInfoInput
import app.profile.addinfo.ProfileAddInfoOutput
import app.profile.addinfo.ProfileAddInfoViewModel
import app.profile.addinfo.ViewAction
import app.datepicker.DatePickerInput
import app.datepicker.DatePickerOutput
import app.dialog.SelectAlertIn
import app.dialog.SelectAlertOut
import app.mvi.ChanViewAction
import app.mvi.Channel2
import app.mvi.ChildComponent
import app.mvi.ExecutableAction
import app.mvi.ViewBinder
import app.mvi.ViewLifecycleAdapter
import app.session2.StringArgs
import java.util.Calendar
import java.util.Date
import ua.com.soltetec.client.R
import ua.com.soltetec.models.ProfileAddInfo

class ProfileAddInfoComponent(input: ProfileAddInfoInput) : ViewLifecycleAdapter() {

    lateinit var chanOut: ChanViewAction<ProfileAddInfoOutput>
    lateinit var chanViewModel: ChanViewAction<ProfileAddInfoViewModel>

    /**
     * Each callback receives (error, result); a non-null error sends the view model back to
     * profileAddInfo.
     */
    lateinit var asyncSetProfileAddInfo: ExecutableAction<ProfileAddInfo, ProfileAddInfo>
    lateinit var asyncDeleteProfileAddInfo: ExecutableAction<ProfileAddInfo.Field, Unit>

    /**
     * Both children are bound with their dialog input when opened and unbound when their output
     * arrives.
     */
    lateinit var childDatePickerAlert: ChildComponent<Any?>
    lateinit var childSelectAlert: ChildComponent<Any?>

    /**
     * Changes only when a set request returns a result or a delete succeeds, never on the
     * optimistic view-model write.
     */
    private var profileAddInfo: ProfileAddInfo = input.profileAddInfo

    /**
     * List order defines the dialog indices: onSelectAlertOut maps index 1 back to FEMALE, and
     * editSex maps OTHER to index 2.
     */
    private val sexItems by lazy {
        listOf(
            StringArgs(R.string.ui_profile_gender_male) to ProfileAddInfo.Sex.MALE,
            StringArgs(R.string.ui_profile_gender_female) to ProfileAddInfo.Sex.FEMALE,
            StringArgs(R.string.ui_profile_gender_other) to ProfileAddInfo.Sex.OTHER,
        )
    }
    /**
     * Index 0 means true and index 1 means false, for all three yes/no fields.
     */
    private val yesNoItems by lazy {
        listOf(
            StringArgs(R.string.ui_profile_yes) to true,
            StringArgs(R.string.ui_profile_no) to false,
        )
    }

    /**
     * Fills the view model from the input before the user can act.
     */
    override fun onAttached() {
        resetDataInViewModel()
    }

    /**
     * Returns true after publishing profileAddInfo, so the back press counts as handled here.
     */
    override fun onBack(): Boolean {
        (chanOut as Channel2<ProfileAddInfoOutput>).update { ProfileAddInfoOutput(profileAddInfo) }
        return true
    }

    /**
     * The picker is unbound before the result is read, so it closes even when no date was chosen;
     * a null selectedDate changes nothing.
     */
    fun onDatePickerAlertOut(out: DatePickerOutput) {
        (childDatePickerAlert as ViewBinder<Any?>).unbind()
        out.selectedDate?.also { selectedDate ->
            updateField(ProfileAddInfo.Field.DATE_OF_BIRTH, selectedDate.time)
        }
    }

    /**
     * The tag says which field the dialog was opened for; an unknown tag or a null index is
     * ignored.
     */
    fun onSelectAlertOut(out: SelectAlertOut) {
        (childSelectAlert as ViewBinder<Any?>).unbind()
        out.selectedItemIndex?.also { selectedIndex ->
            when (out.tag) {
                "EDIT_SEX" ->
                    updateField(ProfileAddInfo.Field.SEX, sexItems[selectedIndex].second)

                "EDIT_CHILDREN" ->
                    updateField(ProfileAddInfo.Field.CHILDREN, yesNoItems[selectedIndex].second)

                "EDIT_ANIMALS" ->
                    updateField(ProfileAddInfo.Field.ANIMALS, yesNoItems[selectedIndex].second)

                "EDIT_CAR" ->
                    updateField(ProfileAddInfo.Field.CAR, yesNoItems[selectedIndex].second)
            }
        }
    }

    fun onViewAction(action: ViewAction) {
        when (action) {
            is BackAction ->
                onBack()

            // The selectable range runs from 99 years ago (-120 + 21) to 18 years ago. With today
            // in 2024 terms that is 1925 to 2006. A missing date of birth leaves currentDate null.
            is EditDateOfBirthAction ->
                (childDatePickerAlert as ViewBinder<Any?>).bind(
                    DatePickerInput(
                        title = StringArgs(R.string.ui_profile_birthDate),
                        currentDate = (chanViewModel as Channel2<ProfileAddInfoViewModel>).value.dateOfBirth?.let { dateOfBirth ->
                            Calendar.getInstance().apply { time = dateOfBirth }
                        },
                        minDate = Calendar.getInstance().apply { add(Calendar.YEAR, -120 + 21) },
                        maxDate = Calendar.getInstance().apply { add(Calendar.YEAR, -18) },
                    )
                )

            is ClearDateOfBirthAction ->
                clearField(ProfileAddInfo.Field.DATE_OF_BIRTH)

            is EditSexAction ->
                editSex(currentSex = (chanViewModel as Channel2<ProfileAddInfoViewModel>).value.sex)

            is ClearSexAction ->
                clearField(ProfileAddInfo.Field.SEX)

            is EditChildrenAction ->
                editYesNo(
                    tag = "EDIT_CHILDREN",
                    title = StringArgs(R.string.ui_profile_children),
                    value = (chanViewModel as Channel2<ProfileAddInfoViewModel>).value.children,
                )

            is ClearChildrenAction ->
                clearField(ProfileAddInfo.Field.CHILDREN)

            is EditAnimalsAction ->
                editYesNo(
                    tag = "EDIT_ANIMALS",
                    title = StringArgs(R.string.ui_profile_pets),
                    value = (chanViewModel as Channel2<ProfileAddInfoViewModel>).value.animals,
                )

            is ClearAnimalsAction ->
                clearField(ProfileAddInfo.Field.ANIMALS)

            is EditCarAction ->
                editYesNo(
                    tag = "EDIT_CAR",
                    title = StringArgs(R.string.ui_profile_car),
                    value = (chanViewModel as Channel2<ProfileAddInfoViewModel>).value.car
                )

            is ClearCarAction ->
                clearField(ProfileAddInfo.Field.CAR)
        }
    }

    /**
     * Only the five edited fields are replaced; inProgress and any other view-model state stay as
     * they are.
     */
    private fun resetDataInViewModel() {
        (chanViewModel as Channel2<ProfileAddInfoViewModel>).update {
            it.copy(
                dateOfBirth = profileAddInfo.dateOfBirth,
                sex = profileAddInfo.sex,
                children = profileAddInfo.children,
                animals = profileAddInfo.animals,
                car = profileAddInfo.car
            )
        }
    }

    /**
     * inProgress is true for the length of the delete request and is reset in its callback
     * whatever the outcome.
     */
    private fun clearField(field: ProfileAddInfo.Field) {
        (chanViewModel as Channel2<ProfileAddInfoViewModel>).update { it.copy(inProgress = true) }
        asyncDeleteProfileAddInfo.execute(field) { error, _ ->
            (chanViewModel as Channel2<ProfileAddInfoViewModel>).update { it.copy(inProgress = false) }
            if (error != null) {
                resetDataInViewModel()
            } else {
                // Routing through updateField sets the view-model field to null.
                updateField(field, null)
                // The when is an expression, so it needs a branch for every Field entry, including
                // NO_MUSIC and SILENT_DRIVER, which this screen does not show.
                profileAddInfo = when (field) {
                    ProfileAddInfo.Field.DATE_OF_BIRTH ->
                        profileAddInfo.copy(dateOfBirth = null)

                    ProfileAddInfo.Field.SEX ->
                        profileAddInfo.copy(sex = null)

                    ProfileAddInfo.Field.CHILDREN ->
                        profileAddInfo.copy(children = null)

                    ProfileAddInfo.Field.ANIMALS ->
                        profileAddInfo.copy(animals = null)

                    ProfileAddInfo.Field.CAR ->
                        profileAddInfo.copy(car = null)

                    ProfileAddInfo.Field.NO_MUSIC ->
                        profileAddInfo.copy(noMusic = null)

                    ProfileAddInfo.Field.SILENT_DRIVER ->
                        profileAddInfo.copy(silentDriver = null)
                }
            }
        }
    }

    /**
     * Applies the change to the view model before the request, then keeps the server's result or
     * rolls back on error.
     */
    private fun updateField(field: ProfileAddInfo.Field, newValue: Any?) {
        (chanViewModel as Channel2<ProfileAddInfoViewModel>).update { it.copy(inProgress = true) }

        // Only the named field gets newValue; every other takeIf yields null. For SEX with FEMALE,
        // sex is FEMALE and the other four fields are null. A value of the wrong type also becomes
        // null through as?.
        val profileAddInfo = ProfileAddInfo.EMPTY.copy(
            dateOfBirth = (newValue as? Date).takeIf { field == ProfileAddInfo.Field.DATE_OF_BIRTH },
            sex = (newValue as? ProfileAddInfo.Sex).takeIf { field == ProfileAddInfo.Field.SEX },
            children = (newValue as? Boolean).takeIf { field == ProfileAddInfo.Field.CHILDREN },
            animals = (newValue as? Boolean).takeIf { field == ProfileAddInfo.Field.ANIMALS },
            car = (newValue as? Boolean).takeIf { field == ProfileAddInfo.Field.CAR },
        )

        updateFieldInViewModel(field, newValue)
        // The lambda's profileAddInfo shadows the local partial object; it is the server's
        // returned record.
        asyncSetProfileAddInfo.execute(profileAddInfo) { error, profileAddInfo ->
            (chanViewModel as Channel2<ProfileAddInfoViewModel>).update { it.copy(inProgress = false) }
            if (error != null) {
                resetDataInViewModel()
            } else if (profileAddInfo != null) {
                // "this." targets the field, not the lambda parameter.
                this.profileAddInfo = profileAddInfo
            }
        }
    }

    // Writes the new value of the given field into the view model and returns the value it replaced.
    private fun updateFieldInViewModel(field: ProfileAddInfo.Field, newValue: Any?): Any? {
        // Stays null when the field is not one of the five shown (for example NO_MUSIC), since
        // none of the branches below assign it.
        var oldValue: Any? = null
        (chanViewModel as Channel2<ProfileAddInfoViewModel>).update {
            val dateOfBirth = if (field == ProfileAddInfo.Field.DATE_OF_BIRTH) {
                oldValue = it.dateOfBirth
                newValue as? Date
            } else {
                it.dateOfBirth
            }
            val sex = if (field == ProfileAddInfo.Field.SEX) {
                oldValue = it.sex
                newValue as? ProfileAddInfo.Sex
            } else {
                it.sex
            }
            val children = if (field == ProfileAddInfo.Field.CHILDREN) {
                oldValue = it.children
                newValue as? Boolean
            } else {
                it.children
            }
            val animals = if (field == ProfileAddInfo.Field.ANIMALS) {
                oldValue = it.animals
                newValue as? Boolean
            } else {
                it.animals
            }
            val car = if (field == ProfileAddInfo.Field.CAR) {
                oldValue = it.car
                newValue as? Boolean
            } else {
                it.car
            }
            it.copy(
                dateOfBirth = dateOfBirth,
                sex = sex,
                children = children,
                animals = animals,
                car = car,
            )
        }
        return oldValue
    }

    /**
     * The preselected index is found by value, so OTHER gives 2 and a null sex opens the dialog
     * with nothing selected.
     */
    private fun editSex(currentSex: ProfileAddInfo.Sex?) {
        (childSelectAlert as ViewBinder<Any?>).bind(
            SelectAlertIn(
                tag = "EDIT_SEX",
                title = StringArgs(R.string.ui_profile_gender_title),
                items = sexItems.map(Pair<StringArgs, ProfileAddInfo.Sex>::first),
                selectedItemIndex = currentSex?.let { sexItems.indexOfFirst { (_, second) -> second == it } },
                positiveButton = StringArgs(R.string.buttons_done)
            )
        )
    }

    /**
     * With value false the dialog preselects index 1; a null value leaves both options unselected.
     */
    private fun editYesNo(value: Boolean?, tag: String, title: StringArgs) {
        (childSelectAlert as ViewBinder<Any?>).bind(
            SelectAlertIn(
                tag = tag,
                title = title,
                items = yesNoItems.map(Pair<StringArgs, Boolean>::first),
                selectedItemIndex = value?.let { yesNoItems.indexOfFirst { (_, second) -> second == it } },
                positiveButton = StringArgs(R.string.buttons_done)
            )
        )
    }

    companion object
}
