package comments

/**
 * Starting data for the comment component: the edit target, the initial comment and an optional
 * porch number.
 */
data class OrderCommentInput(
    val editTarget: CommentsEntryType,
    val comment: String,
    val porchNumber: Int?
) {
    override fun toString(): String =
        "In(editTarget=$editTarget, comment=$comment, porchNumber=$porchNumber)"
}
