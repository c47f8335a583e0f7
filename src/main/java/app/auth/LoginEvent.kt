package app.auth

/** An event from the login screen. */
abstract class LoginEvent
