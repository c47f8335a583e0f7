/*
 * Waits 350 ms, then moves focus to the requester and shows the software keyboard when a
 * controller is present; it must be called from a coroutine.
 */
package account.delete

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class RequestFocusAction(private val focusRequester: FocusRequester, private val keyboardController: SoftwareKeyboardController?) {

    suspend operator fun invoke(scope: CoroutineScope) {
        delay(350L)
        this.focusRequester.requestFocus()
        this.keyboardController?.show()
    }
}
