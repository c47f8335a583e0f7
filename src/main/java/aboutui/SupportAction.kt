package aboutui

import app.loyalty.AboutLoyaltyViewAction

/** The support button of the about-loyalty screen. */
object SupportAction : AboutLoyaltyViewAction()
