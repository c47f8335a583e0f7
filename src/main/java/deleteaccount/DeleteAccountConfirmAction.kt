package deleteaccount

import account.delete.DeleteAccountViewAction

/**
 * Confirmed deletion of the account.
 */
object DeleteAccountConfirmAction : DeleteAccountViewAction()
