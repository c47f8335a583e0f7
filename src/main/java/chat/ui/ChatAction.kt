package chat.ui

/**
 * Base of the order chat's message and input actions (typed text, quick message, resend, delete).
 */
abstract class ChatAction
