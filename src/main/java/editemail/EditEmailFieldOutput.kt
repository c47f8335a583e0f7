/*
 * The result emitted by the edit-email component; the email may be null.
 */
package editemail

data class EditEmailFieldOutput(
    val email: String?
) {
    override fun toString(): String = "Out(email=$email)"
}
