package app.loyalty.purchase

/** An action from the loyalty product purchase screen. */
abstract class LoyaltyProgramProductViewAction
