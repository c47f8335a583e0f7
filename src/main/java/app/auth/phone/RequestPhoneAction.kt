package app.auth.phone

/** An action from the phone number request screen. */
abstract class RequestPhoneAction
