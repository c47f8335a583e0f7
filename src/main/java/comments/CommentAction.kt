/*
 * Action holding a comment and an optional porch number; hashCode mixes both, and a null porch
 * counts as zero.
 */
package comments

import actions.Action

data class CommentAction(val porchNumber: Int?, val comment: String) : Action() {

    override fun hashCode(): Int = comment.hashCode() * 31 + (porchNumber?.hashCode() ?: 0)

    override fun toString(): String = "Comment(comment=$comment, porchNumber=$porchNumber)"
}
