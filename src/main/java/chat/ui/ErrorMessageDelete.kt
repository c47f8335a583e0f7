/*
 * A ChatAction carrying one chat message, compared by that message.
 */
package chat.ui

import ua.com.soltetec.models.order.chat.ChatMessage

data class ErrorMessageDelete(
    val message: ChatMessage
) : ChatAction()
