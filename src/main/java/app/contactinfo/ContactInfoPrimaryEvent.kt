package app.contactinfo

/** The "I am the sender" tag of the contact info view was picked. */
object ContactInfoPrimaryEvent : ContactInfoAction()
