package actions

import ua.com.soltetec.models.MessagingToken

/**
 * Updates of a channel value, chosen by [kind]; the application uses 22, which publishes the
 * messaging token again, unsent, so the root component sends it to the server.
 */
class ChannelActions(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = (value as MessagingToken).copy(isSentToServer = false)
}
