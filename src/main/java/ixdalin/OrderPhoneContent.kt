/*
 * Renders the order's phone field for an IxdaLinView: the number and the error flag come from
 * view.viewModel, and each edit is sent as an OnChangePhoneNumberAction through
 * view.chanViewAction. Focus state lives in remembered values that are shared with
 * RequestFocusCoroutine, which runs inside a LaunchedEffect keyed on view.viewOnResume.
 */
package ixdalin

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import chat.ui.StateSetter
import app.ui.components.PhoneTextField
import ua.com.soltetec.client.R
import ua.com.soltetec.components.orders.create.orderoptions.ixdalin.IxdaLinView

class OrderPhoneContent(val view: IxdaLinView) {
    @Composable
    operator fun invoke() {
        val localFocusManager = LocalFocusManager.current
        // Remembered so they survive recomposition; isFocused is written through the
        // onFocusChanged callback and, with justFocused, is handed to the focus coroutine.
        val focusRequester = remember { FocusRequester() }
        val isFocused = remember { mutableStateOf(false) }
        val justFocused = remember { mutableStateOf(false) }
        // Focus handling restarts whenever the view's resume flag changes
        LaunchedEffect(view.viewOnResume) {
            // Compose cancels the previous run when the key changes, so at most one of these
            // coroutines runs at a time.
            RequestFocusCoroutine(view, focusRequester, localFocusManager, justFocused, isFocused).run()
        }
        // The error string is resolved only while isPhoneError is true and is null otherwise, and
        // the change handler is remembered per view instance.
        PhoneTextField(
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .onFocusChanged(remember {
                    // An unkeyed remember keeps one callback instance for the composable's
                    // lifetime.
                    StateSetter(isFocused, 6)
                }),
            phone = view.viewModel.phone,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Phone,
                imeAction = ImeAction.Next
            ),
            // Next leaves the field.
            keyboardActions = KeyboardActions(onNext = { localFocusManager.clearFocus() }),
            error = if (view.viewModel.isPhoneError) stringResource(R.string.ui_profile_edit_phoneNotValid) else null,
            onChangePhoneNumber = remember(view) {
                { phone -> view.chanViewAction.update { OnChangePhoneNumberAction(phone.number) } }
            },
        )
    }
}
