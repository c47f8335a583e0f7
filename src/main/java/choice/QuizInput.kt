package choice

import app.quiz.choice.CommentItem
import app.session2.StringArgs

/** Input of the choice quiz: its title, optional description and answers in display order. */
data class QuizInput(
    val title: StringArgs,
    val description: StringArgs?,
    val items: List<CommentItem>,
)
