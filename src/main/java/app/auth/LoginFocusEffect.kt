/*
 * Restores or clears input focus when run. If view.readViewOnResume() is true and the field had
 * focus, it requests focus again and stops; otherwise it copies canFocusState into hasFocusState
 * and clears focus.
 */
package app.auth

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import ua.com.soltetec.components.auth.LoginView

class LoginFocusEffect(
    private val view: LoginView,
    private val focusRequester: FocusRequester,
    private val focusManager: FocusManager,
    private val hasFocusState: MutableState<Boolean>,
    private val canFocusState: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        if (view.readViewOnResume() && hasFocusState.value) {
            focusRequester.requestFocus()
            return
        }

        hasFocusState.value = canFocusState.value
        focusManager.clearFocus()
    }
}
