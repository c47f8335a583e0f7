/*
 * Model that the editor view renders: title, field, hint, validity, empty rule and alignment. The
 * factory seeds the default instance, which shows a centred, empty text field marked valid.
 */
package app.compose.layout

import androidx.compose.ui.Alignment
import app.session2.ImmutableStringArgs

data class UpdateTextFieldViewModel(
    val title: ImmutableStringArgs = ImmutableStringArgs.EMPTY,
    val field: FieldState = TextInputField(),
    val fieldHint: ImmutableStringArgs = ImmutableStringArgs.EMPTY,
    val isFieldValid: Boolean = true,
    val canBeEmpty: Boolean = false,
    val fieldAlign: Alignment = Alignment.Center
) {
    override fun toString() =
        "ViewModel(title=$title, field=$field, fieldHint=$fieldHint, isFieldValid=$isFieldValid, canBeEmpty=$canBeEmpty, fieldAlign=$fieldAlign)"
}
