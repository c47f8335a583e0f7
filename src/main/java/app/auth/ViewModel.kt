/*
 * Immutable state for phone entry, progress, phone error and which social sign-ins are enabled;
 * change it with copy.
 */
package app.auth

import app.constants.DefaultCountry
import ua.com.soltetec.models.Phone

data class ViewModel(
    val phone: Phone = Phone(DefaultCountry.ukraine),
    val isInProgress: Boolean = false,
    val isPhoneError: Boolean = false,

    val isFacebookAuthEnabled: Boolean = false,
    val isGoogleAuthAllowed: Boolean = false,

)
