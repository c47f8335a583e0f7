package account.delete

/**
 * Base of the delete-account screen's actions (back, confirm).
 */
abstract class DeleteAccountViewAction
