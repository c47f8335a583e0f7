package googleauth

/**
 * Told once about the account a sign-in returned.
 */
interface AccountListener {
    fun notifyAccount(account: GoogleAccountResult)
}
