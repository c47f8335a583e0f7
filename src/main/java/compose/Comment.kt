/*
 * View action carrying the text field's new comment text.
 */
package compose

data class Comment(val comment: String) : ViewAction()
