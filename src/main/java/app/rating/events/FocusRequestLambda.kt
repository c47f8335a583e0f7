/*
 * Moves the text cursor to the end of a text field, then focuses the field and shows the soft
 * keyboard. It runs as a suspend block and ignores the coroutine scope it is given. The state
 * update comes before the focus request, so the field gains focus with the caret already placed.
 */
package app.rating.events

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope

class FocusRequestLambda(text: String, focusRequester: FocusRequester, keyboardController: SoftwareKeyboardController?, textFieldState: MutableState<TextFieldValue>) {
	val text: String
	val focusRequester: FocusRequester
	val keyboardController: SoftwareKeyboardController?
	val textFieldState: MutableState<TextFieldValue>
	init {
		this.text = text
		this.focusRequester = focusRequester
		this.keyboardController = keyboardController
		this.textFieldState = textFieldState
	}

	suspend fun invoke(it: CoroutineScope): Unit {
		// A collapsed range at the captured text's length puts the caret after the last character,
		// so "abc" gives TextRange(3). Only the selection changes.
		textFieldState.value = textFieldState.value.copy(
			selection = TextRange(text.length)
		)
		focusRequester.requestFocus()
		// Without a keyboard controller, focus is still requested and only the keyboard step is
		// skipped.
		keyboardController?.show()
	}
}
