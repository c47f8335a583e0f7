/*
 * Shows a phone-number input for a RequestPhoneView as a composable. The field's value and error
 * state come from view.viewModel. Its send key, click and text changes go to handler objects built
 * from the view and remembered per view, so recompositions reuse them. A LaunchedEffect runs
 * RequestPhoneFocusEffect with the same FocusRequester that is attached to the field's modifier.
 */
package app.auth.phone

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import app.ui.components.PhoneTextField
import ua.com.soltetec.client.R
import ua.com.soltetec.components.auth.info.phone.RequestPhoneView

class RequestPhoneContent(
    private val view: RequestPhoneView
) {

    @Composable
    operator fun invoke() {
        // The FocusRequester is remembered so that one instance is shared by the field's modifier
        // and the focus effect across recompositions.
        val focusRequester = remember { FocusRequester() }
        val focusManager = LocalFocusManager.current
        
        // The effect is cancelled and relaunched only when viewOnResume changes value. Plain
        // recompositions do not rerun it.
        LaunchedEffect(view.viewOnResume) {
            RequestPhoneFocusEffect(
                view = view,
                focusRequester = focusRequester,
                focusManager = focusManager
            ).run { invoke() }
        }

        val modifier = Modifier
            .fillMaxWidth()
            .focusRequester(focusRequester)

        val phone = view.viewModel.phone
        val inputPhoneKeyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Phone,
            imeAction = ImeAction.Send
        )
        // Keyed on view, so a new view instance gets a new handler and the same view keeps its old
        // one.
        val inputPhoneKeyboardOnSend = remember(view) {
            KeyboardActionHandler(view, 0)
        }
        val keyboardActions = KeyboardActions(
            onSend = inputPhoneKeyboardOnSend
        )
        // A null error leaves the field without an error. The string is only resolved while
        // isPhoneError is true.
        val errorMessage = if (view.viewModel.isPhoneError) {
            stringResource(R.string.ui_auth_register_phoneError)
        } else null

        // The third parameter is left at its default value
        val onPhoneBlur = remember(view) { PhoneViewInitializer(view, 1) }
        // Same kind as onPhoneBlur, but handled by KeyboardActionHandler rather than
        // PhoneViewInitializer.
        val onUpdate = remember(view) { KeyboardActionHandler(view, 1) }
        PhoneTextField(
            modifier = modifier,
            phone = phone,
            keyboardOptions = inputPhoneKeyboardOptions,
            keyboardActions = keyboardActions,
            error = errorMessage,
            onClick = { onPhoneBlur.invoke() },
            onChangePhoneNumber = { onUpdate(it.number) }
        )
    }
}
