/*
 * Pairs a token with an optional Facebook profile, printed as Out(...).
 */
package app.core2

import com.facebook.Profile

data class ProfileToken(
    val token: String,
    val profile: Profile?,
) {
    override fun toString(): String = "Out(token=$token, profile=$profile)"
}
