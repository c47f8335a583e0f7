package app.helpdesk.chat

/** What the help desk chat hands back when it closes; it carries nothing. */
object HelpdeskChatOut
