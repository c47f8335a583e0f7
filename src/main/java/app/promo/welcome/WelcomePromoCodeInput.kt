/*
 * Arguments for creating the welcome promo component; both fields are optional and default to
 * null, and toString prints it as In.
 */
package app.promo.welcome

import ua.com.soltetec.models.promo.WelcomePromoCode

data class WelcomePromoCodeInput(
    val customTitle: String? = null,
    val welcomePromoCode: WelcomePromoCode? = null
) {
    override fun toString(): String {
        return "In(customTitle=$customTitle, welcomePromoCode=$welcomePromoCode)"
    }
}
