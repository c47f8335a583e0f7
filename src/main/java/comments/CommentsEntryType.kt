package comments

/** Which field of the comment editor gets the focus: the comment or the porch number. */
enum class CommentsEntryType {
    COMMENT,
    PORCH,
}
