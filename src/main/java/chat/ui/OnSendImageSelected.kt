/*
 * Event carrying an image the user picked to send in chat.
 */
package chat.ui

import ua.com.soltetec.models.order.chat.ChatMessage

internal data class OnSendImageSelected(val newChatImage: ChatMessage.ChatImage) : ChatMessageEvent()
