package app.contactinfo

/** Action of the contact info view. */
abstract class ContactInfoAction
