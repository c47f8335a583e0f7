package app.ui.history

/**
 * An action of the loyalty history list, handed from its view to its component.
 */
abstract class HistoryViewAction
