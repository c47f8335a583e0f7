/*
 * When enabled, waits 200 ms, then requests focus, shows the keyboard if a controller exists and
 * calls onRequested. When disabled it does nothing.
 */
package app.compose.layout

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay

internal suspend fun RequestFocusEffect(
    enabled: Boolean,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    onRequested: () -> Unit
) {
    if (enabled) {
        delay(200L)
        focusRequester.requestFocus()
        keyboardController?.show()
        onRequested()
    }
}
