package comments

/**
 * The field of the order comment screen that gets the focus when it opens.
 */
enum class CommentsEntryType {
    COMMENT,
    PORCH
}
