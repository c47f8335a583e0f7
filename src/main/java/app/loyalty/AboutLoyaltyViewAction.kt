package app.loyalty

/** An action from the about-loyalty screen. */
abstract class AboutLoyaltyViewAction
