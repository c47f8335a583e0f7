package app.promo

/** An action from the loyalty purchase promo screen. */
abstract class ViewAction
