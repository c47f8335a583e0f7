/*
 * Login settings: two flags, both false by default, and an optional places count.
 */
package app.auth

data class LoginOptions(
    val isDelayLogin: Boolean = false,
    val onAppOpening: Boolean = false,
    val placesCount: Int? = null
)
