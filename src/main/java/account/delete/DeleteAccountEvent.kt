package account.delete

/**
 * Output of the delete-account screen: whether the account was deleted.
 */
data class DeleteAccountEvent(val accountDeleted: Boolean)
