/*
 * Turns a tap on a message image into a TapOnImageAction, posted through the chanViewAction of the
 * adapter's listener. Whatever the mode, a tap is dropped while the message is still temporary.
 */
package app.helpdesk.chat

import ua.com.soltetec.components.menu.support.HelpdeskChatView
import ua.com.soltetec.models.helpdesk.Message

class ImageClickHandler(
    val message: Pair<*, *>,
    val adapter: ChatMessageAdapter,
    val mode: Int,
)  : (String) -> Unit {

    override fun invoke(url: String) {
        when (mode) {
            OutMessageViewHolder.VIEW_TYPE_OUTGOING -> {
                // The pair's second item must be a Message and the adapter's listener a
                // HelpdeskChatView, or these casts throw.
                if (!(message.second as Message).isTempMessage) {
                    (adapter.listener as HelpdeskChatView).chanViewAction.update {
                        TapOnImageAction(url)
                    }
                }
            }

            else -> {
                if (!(message.second as Message).isTempMessage) {
                    (adapter.listener as HelpdeskChatView).chanViewAction.update {
                        TapOnImageAction(url)
                    }
                }
            }
        }
    }
}
