/*
 * Immutable state of the phone-request screen: the phone, progress and error flags, and an
 * optional social account. Its defaults give an empty, idle, error-free state.
 */
package app.auth.phone

import ua.com.soltetec.models.Phone

data class RequestPhoneState(val phone: Phone = Phone.EMPTY,
                             val isInProgress: Boolean = false,
                             val isPhoneError: Boolean = false,
                             val socialAccount: SocialAccount? = null) {
    override fun toString(): String =
        "ViewModel(phone=$phone, isInProgress=$isInProgress, isPhoneError=$isPhoneError, socialAccount=$socialAccount)"
}
