/*
 * Carries the edited field state, or null, out of the editor.
 */
package app.compose.layout

data class FieldUpdateOut(
    val updatedField: FieldState?
) {
    override fun toString() = "Out(updatedField=$updatedField)"
}
