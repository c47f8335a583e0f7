package teltarix

/**
 * Actions of the phones alert: a phone to call, back (or an outside tap), or none yet.
 */
sealed class PhoneSelectionEvent
