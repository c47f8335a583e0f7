package chat

import app.helpdesk.chat.HelpdeskAction

/**
 * Help desk chat actions without data: none yet, load the next page of history, close the chat.
 */
sealed class ViewActionState : HelpdeskAction() {
    object None : ViewActionState()
    object LoadHistory : ViewActionState()
    object Close : ViewActionState()
}
