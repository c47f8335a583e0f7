package deleteaccount

import account.delete.DeleteAccountViewAction

/**
 * Back from the delete-account screen.
 */
object DeleteAccountBackAction : DeleteAccountViewAction()
