package obrorix

/**
 * Back from the ObroRix screen.
 */
object ObroRixBackAction : ObroRixViewAction()
