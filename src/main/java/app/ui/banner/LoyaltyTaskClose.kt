package app.ui.banner

/**
 * The loyalty task alert's close action: the alert was dismissed.
 */
object LoyaltyTaskClose : LoyaltyTaskBase()
