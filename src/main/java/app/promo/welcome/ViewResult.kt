/*
 * Result the view sends to the component; defaults to idle.
 */
package app.promo.welcome

data class ViewResult(
    val action: WelcomePromoIdle = WelcomePromoIdle.INSTANCE
)
