package app.helpdesk.chat

/**
 * The help desk chat screen's own actions: none yet, load older messages, or close.
 */
sealed class ViewActionState : HelpdeskAction() {
    object None : ViewActionState()

    object LoadHistory : ViewActionState()

    object Close : ViewActionState()
}
