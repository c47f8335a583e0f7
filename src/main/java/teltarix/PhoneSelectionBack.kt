package teltarix

/**
 * Back or an outside tap on the phones alert.
 */
object PhoneSelectionBack : PhoneSelectionEvent()
