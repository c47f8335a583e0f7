/*
 * Event asking to show a chat image in the gallery.
 */
package chat.ui

import ua.com.soltetec.models.order.chat.ChatMessage

internal data class OpenImageInGallery(val image: ChatMessage.ChatImage) : ChatMessageEvent()
