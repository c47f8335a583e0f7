/*
 * Immutable state the NPS screen renders: a title, the rating, the quick answers offered, the one
 * chosen and a free comment. Defaults give rating 3, no answers, no selection and an empty
 * comment.
 */
package app.rating.events

import app.session2.ImmutableStringArgs
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class NpsViewModel(
    val title: ImmutableStringArgs = ImmutableStringArgs.EMPTY,
    val selectedRating: Int = 3,
    val quickAnswers: ImmutableList<QuickAnswer> = persistentListOf(),
    val selectedQuickAnswer: QuickAnswer? = null,
    val comment: String = "",
) {
    /**
     * Prints under the name ViewModel, listing the fields in constructor order.
     */
    override fun toString(): String {
        return "ViewModel(title=$title, selectedRating=$selectedRating, quickAnswers=$quickAnswers, selectedQuickAnswer=$selectedQuickAnswer, comment=$comment)"
    }
}
