package auth

import confirmphone.ViewEvent

/**
 * Back from the confirm-phone screen.
 */
object ConfirmPhoneNoOp : ViewEvent()
