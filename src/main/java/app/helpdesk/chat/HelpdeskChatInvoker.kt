/*
 * Wraps one of six single-argument callbacks on a captured message, chosen by a type tag. Types 0
 * to 3 pass the argument to static helpdesk component helpers. Types 4 and 5 only check that it is
 * a ChatViewState and build a MessageState.
 */
package app.helpdesk.chat

import chat.ui.ChatViewState
import ua.com.soltetec.components.menu.support.HelpdeskChatComponent
import ua.com.soltetec.models.helpdesk.Message

internal class HelpdeskChatInvoker(
    private val message: Message,
    private val type: Int,
) : Function1<Any?, Any?> {
    // One class serves several callbacks on the same message, chosen by type
    override fun invoke(self: Any?): Any? = when (type) {
        0 -> HelpdeskChatComponent.withMessageList(message, self as List<Message>)
        1 -> HelpdeskChatComponent.withResendMessage(message, self as SentMessage)
        2 -> HelpdeskChatComponent.withSentMessage(message, self as SentMessage)
        3 -> HelpdeskChatComponent.withMessage(message, self as Message)
        // The argument must be a ChatViewState or the cast throws; only the flag differs from the
        // default branch, true here.
        4 -> {
            self as ChatViewState
            MessageState(message, true)
        }
        else -> {
            self as ChatViewState
            MessageState(message, false)
        }
    }

}
