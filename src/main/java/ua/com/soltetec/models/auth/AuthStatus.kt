/*
 * Lists the stages an authorization can be in.
 */
package ua.com.soltetec.models.auth

enum class AuthStatus {
    REQUESTED,
    AUTHORIZED,
    ERROR
}
