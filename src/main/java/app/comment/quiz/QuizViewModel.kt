/*
 * Holds the immutable state of the comment view. commentValid is computed once in init from
 * comment, so a copy with new text recomputes it.
 */
package app.comment.quiz

import app.session2.ImmutableStringArgs

data class QuizViewModel(
    val comment: String = "",
    val title: ImmutableStringArgs = ImmutableStringArgs.EMPTY,
    val hint: ImmutableStringArgs? = null,
    val withCloseBtn: Boolean = false,
) {
    val commentValid: Boolean
    init {
        // A comment is valid when its trimmed text has 1..200 characters
        val characters = comment.trim().length
        // For example, "  ok " trims to 2 characters and is valid, while all spaces trim to 0 and
        // are invalid.
        commentValid = characters > 0 && characters <= 200
    }

    override fun toString(): String =
        "ViewModel(comment=$comment, title=$title, hint=$hint, withCloseBtn=$withCloseBtn)"
}
