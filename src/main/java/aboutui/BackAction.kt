package aboutui

import app.loyalty.AboutLoyaltyViewAction

/** Back from the about-loyalty screen. */
object BackAction : AboutLoyaltyViewAction()
