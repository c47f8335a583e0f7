package chat.ui

/**
 * Chat event sent when the chat screen resumes: the component starts receiving chat updates.
 */
object SubscribeOnUpdatesAction : ChatMessageEvent()
