/*
 * Draws one row of a lazy chat list: the message at index in messages, with spacers and padding
 * that depend on its neighbours in allMessages. The neighbour lookup and the last-row check use
 * allMessages, while the message itself comes from messages. Both lists therefore have to line up
 * by index.
 */
package chat.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ua.com.soltetec.models.order.chat.ChatMessage

class ChatMessageItem(
    private val messages: List<ChatMessage>,
    private val allMessages: List<ChatMessage>,
    private val onItemClick: (ChatMessageEvent) -> Unit,
    private val onItemLongClick: (ChatMessage) -> Unit,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val message = messages[index]
        // Only the first row gets a 12 dp gap above it.
        Spacer(modifier = Modifier.height(if (index == 0) 12.dp else 0.dp))
        // getOrNull returns null for index 0, so the first row never counts as following the same
        // sender.
        val previous = allMessages.getOrNull(index - 1)
        val previousOwner = previous?.sender
        val owner = message.sender
        // consecutive messages of the same sender are drawn closer together
        val heightTop = when (owner) {
            // System messages keep the 4 dp gap even when they follow another system message.
            ChatMessage.Sender.System -> 4.dp
            else -> {
                // Example: a user message right after another user message gets 0 dp bottom
                // padding instead of 4 dp.
                if (owner == previousOwner) 0.dp
                else 4.dp
            }
        }
        ChatViewComposables.chatItem(
            modifier = with(scope) { Modifier.animateItem() }
                .padding(top = 4.dp, bottom = heightTop),
            message = message,
            index = index,
            messagesCount = allMessages.size,
            onItemClick = onItemClick,
            onItemLongClick = onItemLongClick
        )
        // The row at allMessages.lastIndex gets 12 dp below it, matching the gap above the first
        // row.
        Spacer(modifier = Modifier.height(if (index == allMessages.lastIndex) 12.dp else 0.dp))
    }
}
