package app.ui.history

/**
 * Back from the loyalty history: the screen's back button or system back.
 */
object BackNavigationAction : HistoryViewAction()
