package app.quiz.choice

import app.session2.ImmutableStringArgs

/** One answer as the choice quiz screen shows it. */
data class ChoiceItem(val title: ImmutableStringArgs, val isCommentAvailable: Boolean)
