package loyaltytask

import app.ui.banner.LoyaltyTaskBase

/** Closes the loyalty task alert. */
object LoyaltyTaskClose : LoyaltyTaskBase()
