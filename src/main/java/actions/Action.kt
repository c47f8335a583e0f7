package actions

/**
 * Base of the order-comment screen's results (back, save, typed text, delete from history).
 */
abstract class Action
