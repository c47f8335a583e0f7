/*
 * Data holder for a comment string that may be null.
 */
package compose

data class CommentOutput(val comment: String?)
