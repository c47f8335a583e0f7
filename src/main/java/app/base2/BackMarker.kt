package app.base2

/**
 * The prize alert's back action: the alert was dismissed.
 */
object BackMarker : BaseMarker()
