/*
 * Holds the immutable state of the order chat screen: availability and loading flags, driver info,
 * the loaded messages, the preset quick replies, the draft text and the feature flags. messages
 * stays null until it is set, which keeps "not loaded" apart from an empty chat.
 */
package chat.ui

import kotlinx.collections.immutable.ImmutableList as ReadOnlyList
import kotlinx.collections.immutable.persistentListOf as listOfElements
import app.session2.ImmutableStringArgs
import ua.com.soltetec.client.R
import ua.com.soltetec.models.order.chat.ChatMessage

data class ChatViewState(
    val chatEnabled: Boolean = true,
    val loading: Boolean = false,
    val initLoadingError: Boolean = false,
    val driverInfo: DriverInfo = DriverInfo(),
    val messages: ReadOnlyList<ChatMessage>? = null,
    val quickMessages: ReadOnlyList<QuickMessage> = listOfElements(
        QuickMessage(
            analyticId = "hello",
            message = ImmutableStringArgs(R.string.ui_order_chat_quick_message_1)
        ),
        QuickMessage(
            analyticId = "already_going",
            message = ImmutableStringArgs(R.string.ui_order_chat_quick_message_2)
        ),
        QuickMessage(
            analyticId = "i_am_near",
            message = ImmutableStringArgs(R.string.ui_order_chat_quick_message_3)
        ),
        QuickMessage(
            analyticId = "where_are_you",
            message = ImmutableStringArgs(R.string.ui_order_chat_quick_message_4)
        )
    ),
    val inputText: String = "",
    val featureDescription: FeatureDescription = FeatureDescription(false, false),
) {
    /**
     * Computed once when the state is built, so a copy with new inputText recomputes it.
     * Whitespace-only text such as "  " cannot be sent.
     */
    val canSend = inputText.trim().isNotEmpty()
}
