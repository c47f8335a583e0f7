/*
 * An action carrying the name field's whole new text after each edit.
 */
package addresses2

data class UpdateName(
    val newName: String,
) : EditAddressAction()
