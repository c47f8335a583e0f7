/*
 * Turns an EditAddressAction into a function over the current value, chosen by kind, so it can be
 * passed to a channel update.
 */
package addresses2

import ua.com.soltetec.components.menu.addresses.edit.EditAddressComponent

class EditAddressActionMapper(private val action: EditAddressAction, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Kinds 0 to 2 cast the argument to EditAddressViewModel and delegate to
        // EditAddressComponent; any other kind, such as 3, ignores the argument and returns the
        // action itself.
        return when (kind) {
            0 -> EditAddressComponent.withDeleteLoading(action, p1 as EditAddressViewModel)
            1 -> EditAddressComponent.applyPorchChange(action, p1 as EditAddressViewModel)
            2 -> EditAddressComponent.applyCommentChange(action, p1 as EditAddressViewModel)
            else -> action
        }
    }
}
