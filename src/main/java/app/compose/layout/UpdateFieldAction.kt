/*
 * User action that carries the new text for the edited field.
 */
package app.compose.layout

data class UpdateFieldAction(val newValue: String) : TextFieldAction() {
    override fun toString() = "UpdateField(newValue=$newValue)"
}
