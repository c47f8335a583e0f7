/*
 * An action carrying the comment field's whole new text after each edit.
 */
package addresses2

data class UpdateComment(
    val newComment: String,
) : EditAddressAction()
