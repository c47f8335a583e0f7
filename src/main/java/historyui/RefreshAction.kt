package historyui

import app.ui.history.HistoryViewAction

/**
 * The history list scrolled to its end: load the next page.
 */
object RefreshAction : HistoryViewAction()
