package app.helpdesk.chat

/** Input that opens the help desk chat; it carries nothing. */
object HelpdeskChatRequest
