package app.privitro

/**
 * Both fields default to null, so DeleteAccountOut() holds neither a reason nor a comment.
 */
data class DeleteAccountOut(
    val reason: String? = null,
    val comment: String? = null,
)
