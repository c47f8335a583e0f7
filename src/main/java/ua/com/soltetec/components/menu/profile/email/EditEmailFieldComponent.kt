/*
 * Edits an email field seeded from the input. On attach the view model takes input.email, and each
 * UpdateField replaces the text and clears the error flag. SaveEvent decides the outcome:
 * unchanged text acts like back and emits a null email, while text matching Android's
 * email-address pattern is emitted. Any other text only sets isFieldValid to false, so no output
 * is sent and the view can show an error.
 */
package ua.com.soltetec.components.menu.profile.email

import android.util.Patterns
import app.mvi.ChanViewAction as Channel
import app.mvi.ViewLifecycleAdapter
import editemail.BackEvent
import editemail.EditEmailAction
import editemail.EditEmailFieldInput
import editemail.EditEmailFieldOutput
import editemail.EditEmailFieldViewModel
import editemail.SaveEvent
import editemail.UpdateField

class EditEmailFieldComponent(
    private val input: EditEmailFieldInput
) : ViewLifecycleAdapter() {

    lateinit var chanViewModel: Channel<EditEmailFieldViewModel>

    lateinit var chanOut: Channel<EditEmailFieldOutput>

    override fun onAttached() {
        super.onAttached()
        chanViewModel.update { it.copy(email = input.email) }
    }

    override fun onBack(): Boolean {
        chanOut.update { EditEmailFieldOutput(null) }
        return true
    }

    fun onViewAction(action: EditEmailAction) {
        when (action) {
            is BackEvent -> onBack()
            is UpdateField -> updateValue(action.newValue)
            is SaveEvent -> onSave()
        }
    }

    private fun onSave() {
        val email = chanViewModel.value.email
        // The comparison with the original comes first, so unchanged text is never pattern-checked
        // and yields a null output.
        if (email == input.email) {
            onBack()
        } else if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            chanOut.update { EditEmailFieldOutput(email) }
        } else {
            chanViewModel.update { it.copy(isFieldValid = false) }
        }
    }

    private fun updateValue(newValue: String) {
        // Editing resets isFieldValid to true, clearing a failed-save error as soon as the user
        // types.
        chanViewModel.update { it.copy(email = newValue, isFieldValid = true) }
    }

    companion object {
        /** The input's email in the view model, as [app.privitro.ReasonActionLambda] maps it. */
        @JvmStatic
        fun withInputEmail(component: EditEmailFieldComponent, viewModel: EditEmailFieldViewModel): EditEmailFieldViewModel =
            viewModel.copy(email = component.input.email)
    }
}
