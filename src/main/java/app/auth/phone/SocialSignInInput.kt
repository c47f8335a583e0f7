package app.auth.phone

import ua.com.soltetec.models.auth.SocialNetworkUser

/**
 * Wraps the social network user that the phone-request component receives as its input.
 */
data class SocialSignInInput(val socialNetworkUser: SocialNetworkUser) {
    override fun toString(): String = "In(socialNetworkUser=$socialNetworkUser)"
}
