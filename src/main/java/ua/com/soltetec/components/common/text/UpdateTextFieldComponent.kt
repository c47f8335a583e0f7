/*
 * Drives a screen that edits one phone, e-mail or free-text value. onAttached seeds the view model
 * from the input, and onViewAction sends each user action to editing, saving, going back or
 * choosing a country code. Edits replace the field and mark it valid, while saving checks the
 * value by field kind and either emits it on the output channel or marks the view model invalid.
 * Choosing a country binds a child selector, and onCountrySelected unbinds it. The lateinit
 * members must be assigned before onAttached or any action runs.
 */
package ua.com.soltetec.components.common.text

import android.util.Patterns
import app.ui.events.CountriesInput
import app.ui.events.CountriesOutput
import app.mvi.ChanViewAction as ChannelContract
import app.mvi.ChildComponent as ChildComponentContract
import app.mvi.StateHolder as StateHolderContract
import app.mvi.ViewLifecycleAdapter
import app.compose.layout.BackAction
import app.compose.layout.ChoosePhoneCountryCodeAction
import app.compose.layout.EmailField
import app.compose.layout.FieldState
import app.compose.layout.PhoneField
import app.compose.layout.SaveAction
import app.compose.layout.TextFieldAction
import app.compose.layout.TextInputField
import app.compose.layout.UpdateFieldAction
import app.compose.layout.UpdateTextFieldInput
import app.compose.layout.FieldUpdateOut
import app.compose.layout.UpdateTextFieldViewModel
import ua.com.soltetec.models.CityList

class UpdateTextFieldComponent(
  private val input: UpdateTextFieldInput,
) : ViewLifecycleAdapter() {
  companion object {
    /** Leaving without saving updates no field. */
    @JvmStatic
    fun emptyBackResult(out: FieldUpdateOut): FieldUpdateOut = FieldUpdateOut(updatedField = null)

    /** The entered phone, e-mail or text is not valid. */
    @JvmStatic
    fun resetViewModelFlags(viewModel: UpdateTextFieldViewModel): UpdateTextFieldViewModel = viewModel.copy(isFieldValid = false)

    /**
     * Gives the same result as resetViewModelFlags: only isFieldValid is cleared.
     */
    @JvmStatic
    fun resetViewModelState(viewModel: UpdateTextFieldViewModel): UpdateTextFieldViewModel = viewModel.copy(isFieldValid = false)

    @JvmStatic
    fun resetViewModelAfterSave(viewModel: UpdateTextFieldViewModel): UpdateTextFieldViewModel = viewModel.copy(isFieldValid = false)
  }


  /**
   * Read through value and changed through update, which receives the current view model and
   * returns a modified copy.
   */
  lateinit var chanViewModel: ChannelContract<UpdateTextFieldViewModel>
  lateinit var chanOut: ChannelContract<FieldUpdateOut>
  /**
   * Bound only when a phone with a country is available, and unbound as soon as a selection result
   * arrives.
   */
  lateinit var childCountrySelector: ChildComponentContract<CountriesInput>
  /**
   * Supplies the phoneCountries list used to reinterpret a phone number on every keystroke.
   */
  lateinit var stateCityList: StateHolderContract<CityList>

  override fun onAttached() {
    super.onAttached()
    // Only title, field, hint, canBeEmpty and alignment come from the input, so the other view
    // model values keep their current state.
    chanViewModel.update {
      it.copy(
        title = input.title.toImmutable(),
        field = input.field,
        fieldHint = input.fieldHint.toImmutable(),
        canBeEmpty = input.canBeEmpty,
        fieldAlign = input.fieldAlign,
      )
    }
  }

  /**
   * Emits a null field so the caller receives no change, and always returns true.
   */
  override fun onBack(): Boolean {
    chanOut.update { FieldUpdateOut(updatedField = null) }
    return true
  }

  fun onViewAction(action: TextFieldAction) {
    when (action) {
      is BackAction -> onBack()
      is UpdateFieldAction -> updateValue(action.newValue)
      is SaveAction -> onSave()
      is ChoosePhoneCountryCodeAction -> choosePhoneCountryCode()
    }
  }

  private fun updateValue(newValue: String) {
    // Every edit sets isFieldValid to true, so an error left by a failed save disappears once the
    // user types again.
    when (val field: FieldState = chanViewModel.value.field) {
      is EmailField -> chanViewModel.update { it.copy(field = field.copy(email = newValue), isFieldValid = true) }
      is TextInputField -> chanViewModel.update { it.copy(field = field.copy(value = newValue), isFieldValid = true) }
      is PhoneField -> {
        // The raw text is interpreted against the known phone countries, not stored as typed.
        val input = field.phone.onChangePhoneNumber(
          stateCityList.value.phoneCountries,
          newValue,
        )
        chanViewModel.update { it.copy(field = field.copy(phone = input), isFieldValid = true) }
      }
    }
  }

  private fun choosePhoneCountryCode() {
    // Prefer the phone being edited, fall back to the one the component was opened with.
    val chanField = chanViewModel.value.field as? PhoneField
    val phone = if (chanField != null && chanField.phone != null) {
      chanField.phone
    } else {
      (input.field as? PhoneField)?.phone
    }

    // If neither the edited field nor the input holds a phone, nothing is bound and the action has
    // no effect.
    if (phone != null) {
      val input = CountriesInput(selectedCountry = phone.country)
      childCountrySelector.bind(input)
    }
  }

  fun onCountrySelected(out: CountriesOutput) {
    // Unbinding comes first, so the selector is closed even when no country was chosen.
    childCountrySelector.unbind()
    val country = out.selectedCountry
    if (country != null) {
      // The new country replaces the old one and the number is reset to an empty string.
      // isFieldValid keeps its current value.
      chanViewModel.update { viewModel ->
        viewModel.copy(
          field = PhoneField(
            phone = (viewModel.field as PhoneField).phone.copy(
              country = country,
              number = "",
            )
          ),
        )
      }
    }
  }

  private fun onSave() {
    when (val field: FieldState = chanViewModel.value.field) {
      is PhoneField -> {
        val isValid = field.phone.isValid()
        when {
          // An empty number is accepted only when canBeEmpty is set. Otherwise it must pass
          // isValid.
          input.canBeEmpty && field.phone.number.isEmpty() -> chanOut.update { FieldUpdateOut(updatedField = field) }
          isValid -> chanOut.update { FieldUpdateOut(updatedField = field) }
          else -> chanViewModel.update { it.copy(isFieldValid = false) }
        }
      }

      is EmailField -> {
        // Android's e-mail pattern must match the whole string.
        val isValid = Patterns.EMAIL_ADDRESS.matcher(field.email).matches()
        when {
          input.canBeEmpty && field.email.isEmpty() -> chanOut.update { FieldUpdateOut(updatedField = field) }
          isValid -> chanOut.update { FieldUpdateOut(updatedField = field) }
          else -> chanViewModel.update { it.copy(isFieldValid = false) }
        }
      }

      is TextInputField -> {
        val isValid = field.value.isNotEmpty() && field.value.isNotBlank()
        when {
          // With canBeEmpty set, "" is emitted. "  " is not empty, so it falls to isValid, fails
          // as blank, and marks the field invalid.
          input.canBeEmpty && field.value.isEmpty() -> chanOut.update { FieldUpdateOut(updatedField = field) }
          isValid -> chanOut.update { FieldUpdateOut(updatedField = field) }
          else -> chanViewModel.update { it.copy(isFieldValid = false) }
        }
      }
    }
  }
}
