/*
 * Action that carries a comment; ActionMapper kind 0 wraps it in an OrderCommentViewResult.
 */
package comments

import actions.Action

data class DeleteCommentAction(val comment: String) : Action() {
    override fun toString(): String = "DeleteComment(comment=$comment)"
}
