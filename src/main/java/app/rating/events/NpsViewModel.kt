package app.rating.events

import app.session2.ImmutableStringArgs
import persistent.NoArgs
import collections.ReadOnlyList

/**
 * The defaults describe an empty screen: rating 3, no quick answers, none selected and an empty
 * comment.
 */
data class NpsViewModel(
    val title: ImmutableStringArgs = ImmutableStringArgs.EMPTY,
    val selectedRating: Int = 3,
    val quickAnswers: ReadOnlyList<QuickAnswer> = NoArgs.EMPTY,
    val selectedQuickAnswer: QuickAnswer? = null,
    val comment: String = "",
) {
    override fun toString(): String {
        return "ViewModel(title=$title, selectedRating=$selectedRating, quickAnswers=$quickAnswers, selectedQuickAnswer=$selectedQuickAnswer, comment=$comment)"
    }
}
