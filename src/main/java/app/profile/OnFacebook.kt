/*
 * Profile event that carries a ProfileToken in facebookOut, passed as an AppEvent.
 */
package app.profile

import app.core2.ProfileToken

data class OnFacebook(
    val facebookOut: ProfileToken
): AppEvent()
