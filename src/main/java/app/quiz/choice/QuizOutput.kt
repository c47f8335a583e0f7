package app.quiz.choice

/** The result of a choice quiz: the picked answer's index and the comment, each null when not given. */
data class QuizOutput(val selectedItemIndex: Int? = null, val comment: String? = null)
