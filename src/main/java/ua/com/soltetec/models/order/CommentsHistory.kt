/*
 * Keeps a most-recent-first list of comment texts, capped at MAX_HISTORY_SIZE entries. Both
 * methods return modified copies and leave the receiver unchanged.
 */
package ua.com.soltetec.models.order

data class CommentsHistory(
    val comments: List<String> = listOf() //maximum size 50
) {
    companion object {
        const val MAX_HISTORY_SIZE = 50
    }

    /**
     * Blank text returns this as it is. New text is inserted at index 0, and text already in the
     * list is moved to index 0.
     */
    fun addOrRearrangeToCopy(comment: String): CommentsHistory =
        if (comment.isBlank()) {
            this
        } else {
            comments.toMutableList().apply {
                indexOf(comment).also {
                    if (it >= 0) {
                        if (it >=0 && it < this.size && this.size > 0) {
                            if (it != 0) {
                                // This swaps rather than shifts: for [a, b, c], adding c gives [c,
                                // b, a].
                                this.set(it, this[0]).also {
                                    this[0] = comment
                                }
                            }
                        }
                    } else {
                        add(0, comment)
                    }
                }
            }.let {
                if (it.size > MAX_HISTORY_SIZE) {
                    // Trims from the end, so 51 entries after an insert lose the last one.
                    copy(comments = it.dropLast(it.size - MAX_HISTORY_SIZE))
                } else {
                    copy(comments = it)
                }
            }
        }

    /**
     * Removes every entry equal to the given text. If the text is absent, the copy has the same
     * entries.
     */
    fun deleteCommentInCopy(commentToDelete: String): CommentsHistory =
        copy(comments = mutableListOf<String>().apply {
            this@CommentsHistory.comments.forEach {
                if (it != commentToDelete) add(it)
            }
        })
}
