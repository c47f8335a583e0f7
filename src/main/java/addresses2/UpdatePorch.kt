/*
 * An action carrying the porch field's raw text, which is not parsed into a number.
 */
package addresses2

data class UpdatePorch(
    val newPorch: String,
) : EditAddressAction()
