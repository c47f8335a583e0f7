/*
 * Turns a receiver and a numeric kind into a one-argument callback. invoke casts the receiver and
 * the argument to the types that kind expects and calls one method. Kinds 0 to 9 target a
 * LoyaltyProgramComponent, 10 targets a LoyaltyProgramView, and every other kind targets a
 * LoyaltyPresenter.
 */
package app.loyalty.ui

import app.compose.shapes.Output
import app.loyalty.purchase.PurchaseErrorOut
import app.rating.events.RatingOut
import app.webview.WebViewOut
import ua.com.soltetec.components.menu.loyalty.LoyaltyProgramComponent
import ua.com.soltetec.models.DeepLink
import ua.com.soltetec.models.User

internal class LoyaltyOutRefAdapter(
    private val receiver: Any,
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        // Each kind must be paired with the receiver its callers build it with. A mismatched
        // receiver or argument type throws ClassCastException when invoke runs, not when the
        // adapter is constructed.
        when (kind) {
            0 -> (receiver as LoyaltyProgramComponent).onDeepLink(p1 as DeepLink)
            1 -> (receiver as LoyaltyProgramComponent).onAboutLoyaltyProgramOut(p1 as Unit)
            2 -> (receiver as LoyaltyProgramComponent).onLoyaltyProgramStoreOut(p1 as Unit)
            3 -> (receiver as LoyaltyProgramComponent).onLoyaltyProgramHistoryOut(p1 as Unit)
            4 -> (receiver as LoyaltyProgramComponent).onLoyaltyProgramProductOut(p1 as PurchaseErrorOut)
            5 -> (receiver as LoyaltyProgramComponent).onLoyaltyProgramTaskOut(p1 as Unit)
            6 -> (receiver as LoyaltyProgramComponent).onFeatureDescriptionOut(p1 as Output)
            7 -> (receiver as LoyaltyProgramComponent).onNetPromoterScoreOut(p1 as RatingOut)
            8 -> (receiver as LoyaltyProgramComponent).onWebViewOut(p1 as WebViewOut)
            9 -> (receiver as LoyaltyProgramComponent).onViewAction(p1 as LoyaltyAction)
            10 -> (receiver as LoyaltyProgramView).bindViewModel(p1 as LoyaltyState)
            else -> (receiver as LoyaltyPresenter).updateBonuses(p1 as User)
        }
    }
}
