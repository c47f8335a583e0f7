package obrorix

/**
 * Base of the ObroRix screen's actions (back, close).
 */
abstract class ObroRixViewAction
