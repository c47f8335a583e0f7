package chat.ui

/**
 * The order chat's message and input events (typed text, quick message, resend, delete); they
 * reach the component as ChatMessageEvents.
 */
abstract class ChatAction : ChatMessageEvent()
