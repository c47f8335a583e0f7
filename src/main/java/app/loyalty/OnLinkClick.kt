/*
 * About-loyalty view action carrying the URL of a clicked link.
 */
package app.loyalty

data class OnLinkClick(
    val linkUrl: String,
) : AboutLoyaltyViewAction()
