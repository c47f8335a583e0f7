package app.auth.ui

/** An action from the SMS code confirmation screen. */
abstract class ConfirmAction
