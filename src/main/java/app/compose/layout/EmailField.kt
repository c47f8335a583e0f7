/*
 * Holds an email address as one kind of editable field state.
 */
package app.compose.layout

data class EmailField(val email: String) : FieldState() {
    override fun toString() = "Email(email=$email)"
}
