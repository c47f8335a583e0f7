package app.neworder

import ua.com.soltetec.models.loyalty.LoyaltyChallenge

/**
 * Represents an action to open a loyalty challenge.
 *
 * @property loyaltyChallenge The loyalty challenge to be opened.
 */
data class OpenLoyaltyChallenge(val loyaltyChallenge: LoyaltyChallenge) : NewOrderAction()
