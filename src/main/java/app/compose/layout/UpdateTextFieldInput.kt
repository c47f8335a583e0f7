/*
 * Input that opens the editor. By default it is a centred, single-line text field with no title or
 * hint, and it may not be left empty.
 */
package app.compose.layout

import androidx.compose.ui.Alignment
import app.session2.StringArgs

data class UpdateTextFieldInput(
    val title: StringArgs = StringArgs.EMPTY,
    val field: FieldState = TextInputField(),
    val fieldHint: StringArgs = StringArgs.EMPTY,
    val canBeEmpty: Boolean = false,
    val fieldAlign: Alignment = Alignment.Center
) {
    override fun toString() =
        "In(title=$title, field=$field, fieldHint=$fieldHint, canBeEmpty=$canBeEmpty, fieldAlign=$fieldAlign)"
}
