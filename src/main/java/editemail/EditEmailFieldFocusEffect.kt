/*
 * When asked to, waits 200 ms, focuses the field, shows the keyboard if a controller exists, and
 * then calls the callback; otherwise it returns at once.
 */
package editemail

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay

suspend fun EditEmailFieldFocusEffect(
    shouldRequest: Boolean,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    callback: () -> Unit
) {
    if (!shouldRequest) return
    delay(200)
    focusRequester.requestFocus()
    keyboardController?.show()
    callback()
}
