/*
 * Wraps a messaging token string plus a sent-to-server flag, which defaults to false.
 */
package ua.com.soltetec.models

data class MessagingToken(
    val token: String,
    val isSentToServer: Boolean = false
) {
    fun isEmpty(): Boolean {
        return token.isEmpty()
    }

    fun isNotEmpty(): Boolean {
        return token.isNotEmpty()
    }

    companion object {
        /**
         * isEmpty() returns true for this instance.
         */
        val EMPTY = MessagingToken("")
    }
}
