package app.comment.quiz

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay

suspend fun FocusRequestCoroutine(requester: FocusRequester, controller: SoftwareKeyboardController?) {
    // короткая пауза перед запросом фокуса и показом клавиатуры
    delay(350L)
    // A null controller skips showing the keyboard, but focus is still requested.
    requester.requestFocus()
    controller?.show()
}
