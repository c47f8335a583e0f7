/*
 * View state of call confirmation, whose toString prints all three fields under the label
 * ViewModel.
 */
package confirmphone

data class ConfirmPhoneByCallViewModel(
    val isInProgress: Boolean = false,
    val phone: String,
    val callTimeout: Boolean = false
) {
    override fun toString(): String =
        "ViewModel(isInProgress=$isInProgress, phone=$phone, callTimeout=$callTimeout)"
}
