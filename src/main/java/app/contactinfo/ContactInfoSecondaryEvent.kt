package app.contactinfo

/** The "I am the recipient" tag of the contact info view was picked. */
object ContactInfoSecondaryEvent : ContactInfoAction()
