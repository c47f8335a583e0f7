package app.helpdesk.chat

/** The kind of help desk chat: a conversation with support, or a news feed. */
enum class ChatSenderType {
    SUPPORT, NEWS
}
