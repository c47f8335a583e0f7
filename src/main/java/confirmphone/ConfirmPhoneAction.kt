package confirmphone

/**
 * Actions of the call-confirmation screen.
 */
sealed class ConfirmPhoneAction
