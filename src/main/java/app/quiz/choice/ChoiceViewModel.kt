package app.quiz.choice

import app.session2.ImmutableStringArgs

/** State of the choice quiz screen; selectedItemIndex stays null until an answer is picked. */
data class ChoiceViewModel(
    val title: ImmutableStringArgs = ImmutableStringArgs.EMPTY,
    val description: ImmutableStringArgs? = null,
    val items: List<ChoiceItem> = emptyList(),
    val selectedItemIndex: Int? = null,
)
