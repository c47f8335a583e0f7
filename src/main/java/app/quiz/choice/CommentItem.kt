package app.quiz.choice

import app.session2.StringArgs

/** One answer of a choice quiz as the quiz input gives it; picking it may ask for a comment. */
data class CommentItem(val title: StringArgs, val isCommentAvailable: Boolean)
