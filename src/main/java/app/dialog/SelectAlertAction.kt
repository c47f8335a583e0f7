package app.dialog

/**
 * An action of the select alert, handed from its view to its component.
 */
abstract class SelectAlertAction
