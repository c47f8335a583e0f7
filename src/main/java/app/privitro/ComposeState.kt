package app.privitro

/** An action from the account deletion reason screen. */
abstract class ComposeState
