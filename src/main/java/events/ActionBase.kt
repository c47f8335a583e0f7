package events

/**
 * Base of the language screen's events: a picked language or the closing code.
 */
abstract class ActionBase
