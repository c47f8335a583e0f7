/*
 * Immutable state of an AuthType, a type count and two flags; toString labels them ViewModel
 * rather than AuthViewModel.
 */
package auth

import ua.com.soltetec.models.auth.AuthType

data class AuthViewModel(
    val type: AuthType,
    val availableTypesCount: Int,
    val showOtherMethods: Boolean,
    val loading: Boolean,
) {
    override fun toString() =
        "ViewModel(type=$type, availableTypesCount=$availableTypesCount, showOtherMethods=$showOtherMethods, loading=$loading)"
}
