/*
 * Kind 0 renders a view model on the edit-email view; any other kind delivers an edit-email action
 * to the component, casting both the receiver and the value.
 */
package editemail

import ua.com.soltetec.components.menu.profile.email.EditEmailFieldComponent

class EditEmailFieldRefAdapter(
    private val receiver: Any,
    private val kind: Int
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> (receiver as EditEmailFieldView2).bindViewModel(p1 as EditEmailFieldViewModel)
            else -> (receiver as EditEmailFieldComponent).onViewAction(p1 as EditEmailAction)
        }
    }
}
