package app.privitro

import comments.CommentOutput
import ua.com.soltetec.components.menu.profile.delete.reason.PriviTroComponent

/**
 * Dispatches one channel callback by kind: 0 passes comment output, 1 renders on the view, any
 * other kind passes a view action.
 */
internal class ReasonFunctionRef(
    val component: Any,
    val kind: Int,
) : (Any) -> Unit {
    override fun invoke(item: Any) {
        when (kind) {
            0 -> (component as PriviTroComponent).onCommentOut(item as CommentOutput)
            1 -> (component as PriviTroView).updateViewModel(item as ReasonViewModel)
            else -> (component as PriviTroComponent).onViewAction(item as ComposeState)
        }
    }
}
