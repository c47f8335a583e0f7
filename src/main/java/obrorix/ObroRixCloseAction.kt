package obrorix

/**
 * Close of the ObroRix screen.
 */
object ObroRixCloseAction : ObroRixViewAction()
