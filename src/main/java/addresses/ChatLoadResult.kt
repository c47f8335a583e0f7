package addresses

/**
 * Whether a newly shown toast was reported as loaded (ActionLambda, kind 0).
 */
data class ChatLoadResult(val loaded: Boolean)
