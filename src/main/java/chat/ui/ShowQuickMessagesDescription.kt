package chat.ui

import app.compose.shapes.Options

/**
 * Chat event asking to show the tooltip about the quick messages, placed by [options].
 */
data class ShowQuickMessagesDescription(val options: Options) : ChatMessageEvent()
