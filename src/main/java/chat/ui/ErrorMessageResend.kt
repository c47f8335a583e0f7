/*
 * A ChatAction carrying one message, which toString labels ErrorMessageReSend.
 */
package chat.ui

import ua.com.soltetec.models.order.chat.ChatMessage

data class ErrorMessageResend(
    val message: ChatMessage
) : ChatAction() {
    override fun toString() = "ErrorMessageReSend(message=$message)"
}
