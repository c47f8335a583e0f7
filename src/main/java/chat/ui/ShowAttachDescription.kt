package chat.ui

import app.compose.shapes.Options

/**
 * Chat event asking to show the tooltip about the attach button, placed by [options].
 */
data class ShowAttachDescription(val options: Options) : ChatMessageEvent()
