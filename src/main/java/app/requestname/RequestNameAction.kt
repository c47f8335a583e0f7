package app.requestname

/** An action from the name request screen. */
abstract class RequestNameAction
