/*
 * Starting data for the edit-email component: the current email and whether it is confirmed.
 */
package editemail

data class EditEmailFieldInput(
    val email: String,
    val isEmailConfirmed: Boolean
) {
    override fun toString(): String = "In(email=$email, isEmailConfirmed=$isEmailConfirmed)"
}
