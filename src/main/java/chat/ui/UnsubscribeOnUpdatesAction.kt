package chat.ui

/**
 * Chat event sent when the chat screen pauses: the component stops receiving chat updates.
 */
object UnsubscribeOnUpdatesAction : ChatMessageEvent()
