/*
 * Carries the edited comment text from the text field as a CommentAction.
 */
package app.comment.quiz

data class Comment(val comment: String) : CommentAction()
