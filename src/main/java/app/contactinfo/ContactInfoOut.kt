package app.contactinfo

/**
 * Output of the contact info screen: [isOrderCreated] is true once the screen has asked for the
 * order to be created, false when it was left.
 */
data class ContactInfoOut(val isOrderCreated: Boolean)
