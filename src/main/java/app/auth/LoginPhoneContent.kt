/*
 * Draws the login screen's phone field and wires it to a LoginView. Focus follows the view's
 * viewOnResume flag. A LaunchedEffect keyed on that flag requests focus when it becomes true and
 * clears focus on other changes while the field holds it. Send, number edits and taps go back to
 * the view through remembered LoginCallbacks and LoginViewSupplier objects.
 */
package app.auth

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
import app.ui.components.PhoneTextField
import ua.com.soltetec.client.R
import ua.com.soltetec.components.auth.LoginView

@Composable
fun LoginPhoneContent(view: LoginView) {
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    val isKeyboardOpened = remember { mutableStateOf(false) }
    val isFocused = remember { mutableStateOf(false) }
    LaunchedEffect(view.viewOnResume) {
        if (view.viewOnResume == true) {
            focusRequester.requestFocus()
            isFocused.value = true
        } else if (isKeyboardOpened.value) {
            isFocused.value = false
            focusManager.clearFocus()
        }
    }
    val modifier = Modifier
        .fillMaxWidth()
        .focusRequester(focusRequester)
        .onFocusChanged {
            isKeyboardOpened.value = it.isFocused
        }
    val phoneNumber = view.viewModel.phone
    val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Send)
    // remember keyed on view keeps these callback objects across recompositions and rebuilds them
    // only for a different LoginView. Kind 0 is wired to the keyboard's send action, and kind 1 is
    // wired to number changes.
    val keyboardActions = KeyboardActions(onSend = remember(view) { LoginCallbacks(view, 0) })
    val onCountryCodeChange = remember(view) { LoginViewSupplier(view, 3) }
    val onNumberChange = remember(view) { LoginCallbacks(view, 1) }
    PhoneTextField(
        modifier = modifier,
        phone = phoneNumber,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        error = if (view.viewModel.isPhoneError) stringResource(R.string.ui_auth_register_phoneError) else null,
        onClick = { onCountryCodeChange.invoke() },
        onChangePhoneNumber = { onNumberChange(it.number) }
    )
}
