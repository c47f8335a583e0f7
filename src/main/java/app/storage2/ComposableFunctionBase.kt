package app.storage2

/**
 * Base of the states that the order-wait screen's search animation draws.
 */
abstract class ComposableFunctionBase
