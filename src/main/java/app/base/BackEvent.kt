package app.base

/**
 * The prediction alert's back event: the alert was dismissed.
 */
object BackEvent : Event()
