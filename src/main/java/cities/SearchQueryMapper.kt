/*
 * Maps any input to the current text of an Editable: raw for kind 0, wrapped in a comment-typed
 * result for kind 1, or as a search input result for any other kind.
 */
package cities

import android.text.Editable

import comments.CommentTypedAction
import comments.OrderCommentViewResult

import placesearch.SearchAction
import placesearch.SearchViewResult

internal class SearchQueryMapper(val text: Editable, val kind: Int) : Function1<Any?, Any?> {
    /**
     * The argument is ignored; the text is read on each call, so it reflects edits made after
     * construction.
     */
    override fun invoke(p0: Any?): Any? = when (kind) {
        0 -> text.toString()
        1 -> OrderCommentViewResult(CommentTypedAction(text.toString()))
        else -> SearchViewResult(SearchAction.INPUT_SEARCH_TEXT, text.toString())
    }
}
