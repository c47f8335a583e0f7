package account.delete

/**
 * View model of the delete-account screen: whether the deletion request is running.
 */
data class DeleteAccountAction(val isLoading: Boolean)
