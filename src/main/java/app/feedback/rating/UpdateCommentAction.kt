/*
 * View action that carries the edited comment text; toString labels it UpdateComment.
 */
package app.feedback.rating

data class UpdateCommentAction(
    val comment: String
) : FeedbackCommentViewAction() {
    override fun toString(): String = "UpdateComment(comment=$comment)"
}
