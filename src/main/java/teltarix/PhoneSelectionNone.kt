package teltarix

/**
 * No phone picked yet; the initial value of the view-action channel.
 */
object PhoneSelectionNone : PhoneSelectionEvent()
