package compose

import ua.com.soltetec.components.menu.profile.delete.reason.comment.DeleteAccountCommentComponent

/**
 * Case 0 applies the action to the current ViewModel. Any other case returns the action unchanged.
 */
internal class ActionMapper(private val action: ViewAction, private val case: Int) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        return when (case) {
            0 -> DeleteAccountCommentComponent.applyAction(action, p1 as ViewModel)
            else -> action
        }
    }
}
