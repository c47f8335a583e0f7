/*
 * Callback for the edit-address view: kind 1 pushes an action into the view-action channel, any
 * other kind calls onBack, and it always returns Unit.
 */
package addresses2

import app.mvi.Channel2

class EditAddressViewListener(private val view: EditAddressView, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val v = view
        when (kind) {
            0 -> v.onBack()
            // Mapper kind 3 replaces the channel's value with this action.
            1 -> { val action = p1 as EditAddressAction
                (v.chanViewAction as Channel2<Any>).update(EditAddressActionMapper(action, 3))
            }
            else -> v.onBack()
        }
        return Unit
    }
}
