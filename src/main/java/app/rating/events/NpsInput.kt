/*
 * Carries the NPS screen's starting data: a title, the preselected rating, and quick answers
 * grouped under Int keys. Equality, hashing and the text form are written by hand over these three
 * fields, so inputs with equal values compare equal and share a hash.
 */
package app.rating.events

import app.session2.ImmutableStringArgs
import kotlinx.collections.immutable.ImmutableList

class NpsInput(
    val title: ImmutableStringArgs,
    val selectedRating: Int,
    val quickAnswers: Map<Int, ImmutableList<QuickAnswer>>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NpsInput) return false
        if (title != other.title) return false
        if (selectedRating != other.selectedRating) return false
        if (quickAnswers != other.quickAnswers) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // Uses the usual multiply-by-31 mixing. A title hash of 1 and a rating of 4 give 31*1+4 =
        // 35 before the map's hash is mixed in.
        result = 31 * result + selectedRating
        result = 31 * result + quickAnswers.hashCode()
        return result
    }

    override fun toString(): String {
        return "In(title=$title, selectedRating=$selectedRating, quickAnswers=$quickAnswers)"
    }
}
