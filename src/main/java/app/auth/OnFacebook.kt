/*
 * Login event carrying a ProfileToken, built by ViewActionEmitter for kind 0.
 */
package app.auth

import app.core2.ProfileToken

data class OnFacebook(val facebookOut: ProfileToken) : LoginEvent()
