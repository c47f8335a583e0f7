package app.helpdesk.chat

/** An action from the help desk chat screen. */
abstract class HelpdeskAction
