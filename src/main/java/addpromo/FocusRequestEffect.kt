/*
 * A suspend effect that waits 350 ms, then moves focus to the requester and shows the software
 * keyboard.
 */
package addpromo

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class FocusRequestEffect(
    private val focusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Short pause before taking focus and showing the keyboard
        delay(350L)
        focusRequester.requestFocus()
        // With a null controller, only the focus moves.
        keyboardController?.show()
    }
}
