package app.ui.history

/**
 * The list was scrolled to its end: the next page of history is loaded.
 */
object RefreshAction : HistoryViewAction()
