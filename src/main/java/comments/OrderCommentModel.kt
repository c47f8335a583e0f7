/*
 * View state of the comment screen. Every field has a default, so OrderCommentModel() gives the
 * empty model that the factory registers as the first value of the model channel.
 */
package comments

data class OrderCommentModel(
    val editTarget: CommentsEntryType? = null,
    val comment: String = "",
    val porch: Int? = null,
    val commentsHistory: List<String> = emptyList()
) {
    override fun toString(): String =
        "ViewModel(editTarget=$editTarget, comment=$comment, porch=$porch, commentsHistory=$commentsHistory)"

    companion object {
        /** Copy of [model] with [list] as its comments history. */
        @JvmStatic
        fun withCommentsHistory(model: OrderCommentModel, list: ArrayList<String>): OrderCommentModel {
            // Only commentsHistory changes; the edit target, comment and porch are copied over
            // from model.
            return model.copy(commentsHistory = list)
        }
    }
}
