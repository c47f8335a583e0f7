package ixdalin

/**
 * Base of the order-for-another-person screen's actions (phone edits, contacts, history, confirm).
 */
abstract class ViewAction
