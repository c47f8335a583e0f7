package app.debt

/** Action of the debt view. */
abstract class ViewAction
