package app.privitro

/**
 * Both fields default to null, so Out() holds neither a reason nor a comment.
 */
data class Out(
    val reason: String? = null,
    val comment: String? = null,
)
