/*
 * Holds the result of the quiz screen, the entered comment, which may be null.
 */
package app.comment.quiz

data class QuizOutput(val comment: String?) {
    override fun toString(): String = "Out(comment=$comment)"
}
