/*
 * Stores each change's selection and composition range, then reports the text only when it has
 * changed and fits within the length limit.
 */
package app.compose.layout

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

class TextChangeListener(
    private val selectionState: MutableState<TextRange>,
    private val compositionState: MutableState<TextRange?>,
    private val previousText: String,
    private val maxLength: Int,
    private val onTextChanged: (String) -> Unit,
    // every variant handles a text change the same way
    val variant: Int
) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        selectionState.value = value.selection
        compositionState.value = value.composition
        // With maxLength 5, a six-character text is dropped, but the selection above is still
        // kept.
        value.text.takeIf { it != previousText && it.length <= maxLength }?.let(onTextChanged)
    }
}
