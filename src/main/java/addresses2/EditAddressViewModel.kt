/*
 * Screen state: loading and delete-visibility flags, plus the address being edited.
 */
package addresses2

data class EditAddressViewModel(
    val loading: Boolean,
    val showDelete: Boolean,
    val address: AddressData,
) {
    override fun toString(): String = "ViewModel(loading=$loading, showDelete=$showDelete, address=$address)"
}
