package confirmphone

/**
 * Request another confirmation call.
 */
object CallAgainAction : ConfirmPhoneAction()
