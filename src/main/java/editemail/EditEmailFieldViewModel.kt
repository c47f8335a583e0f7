/*
 * The display state of the edit-email field; by default the field is marked valid and shows no
 * progress.
 */
package editemail

data class EditEmailFieldViewModel(
    val email: String = "",
    val isFieldValid: Boolean = true,
    val showProgress: Boolean = false
) {
    override fun toString(): String =
        "ViewModel(email=$email, isFieldValid=$isFieldValid, showProgress=$showProgress)"
}
