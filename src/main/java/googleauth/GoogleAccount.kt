package googleauth

/**
 * An account that Google sign-in returned, as the sign-in helper hands it on.
 */
abstract class GoogleAccount
