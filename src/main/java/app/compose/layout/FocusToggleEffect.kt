/*
 * Requests focus when asked and enabled. Otherwise it copies valueState into enabledState and
 * clears focus, so the enabled flag follows the value only on that path.
 */
package app.compose.layout

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester

internal suspend fun FocusToggleEffect(
    shouldRequest: Boolean,
    focusRequester: FocusRequester,
    focusManager: FocusManager,
    enabledState: MutableState<Boolean>,
    valueState: MutableState<Boolean>
) {
    if (shouldRequest && enabledState.value) {
        focusRequester.requestFocus()
        return
    }
    enabledState.value = valueState.value
    focusManager.clearFocus()
}
