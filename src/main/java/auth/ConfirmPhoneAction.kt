package auth

import confirmphone.ViewEvent

/**
 * Confirm the phone by another method.
 */
object ConfirmPhoneAction : ViewEvent()
