package app.ui.history

/**
 * Back from the loyalty history list.
 */
object BackNavigationAction : HistoryViewAction()
