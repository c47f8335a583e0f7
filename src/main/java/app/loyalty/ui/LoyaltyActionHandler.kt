/*
 * Dispatches on an integer selector fixed at construction, casting the stored value and the call
 * argument to the types each branch expects. A mismatched argument throws ClassCastException.
 * Several branches hand both values to a component helper and return its result. The type-check
 * branches assert the argument's type and then return the stored value. Branches 27, 9 and 7 push
 * a new handler with selector 28, 10 or 8 into a view's action channel, and that handler returns
 * the stored event or action when it is invoked. Any selector outside 0 to 28 falls to the
 * delete-account branch.
 */
package app.loyalty.ui

import android.net.Uri
import android.view.View
import app.loyalty.AboutLoyaltyViewAction
import app.payment2.AddCardAction
import app.payment2.AddCardView
import app.payment2.CardAdded
import app.ui.history.HistoryViewAction
import app.ui.products.StoreViewAction
import app.loyalty.purchase.LoyaltyProgramProductView
import app.loyalty.purchase.LoyaltyProgramProductViewAction
import app.loyalty.purchase.ProductViewModel
import app.promo.LoyaltyPurchasePromoAlert
import app.promo.OnCloseAction
import app.promo.ViewAction
import app.ui.banner.LoyaltyProgramTaskViewModel
import app.menu.news.NewsAction
import app.menu.news.NewsViewModel
import app.news.ui.DetailsAction
import app.order.payment.PaymentAction
import app.cashback.ui.CashbackAction
import app.cashback.ui.CashbackViewModel
import app.payment.details.PaymentAction as DetailsPaymentAction
import obrorix.ObroRixScreen
import obrorix.ObroRixViewModel
import app.profile.AppEvent
import app.profile.ProfileState
import app.profile.UserProfileView
import account.delete.DeleteAccountViewAction
import addpromo.AddPromoViewModel
import ua.com.soltetec.components.menu.loyalty.LoyaltyProgramComponent
import ua.com.soltetec.components.menu.loyalty.store.details.LoyaltyProgramProductComponent
import ua.com.soltetec.components.menu.loyalty.task.LoyaltyProgramTaskComponent
import ua.com.soltetec.components.menu.news.NewsComponent
import ua.com.soltetec.components.menu.payment.addpromo.AddPromoComponent
import ua.com.soltetec.components.menu.payment.cashback.CashbackComponent
import ua.com.soltetec.components.menu.payment.obrorix.ObroRixComponent
import ua.com.soltetec.components.menu.profile.UserProfileComponent
import ua.com.soltetec.models.Cashback
import ua.com.soltetec.models.ProfileAddInfo
import ua.com.soltetec.models.User
import ua.com.soltetec.models.loyalty.LoyaltyChallenge
import ua.com.soltetec.models.loyalty.LoyaltyProduct
import ua.com.soltetec.models.loyalty.LoyaltyProgramInfo

// `entity` selects which of the shared handlers runs for the captured value.
internal class LoyaltyActionHandler(
    private val captured: Any,
    private val entity: Int,
) : (Any) -> Any {

    /**
     * `this.entity` is the Int selector, while the bare `entity` is the call argument because the
     * parameter shadows the property. Dropping `this.` would make the `when` compare the argument
     * against the integer constants.
     */
    override operator fun invoke(entity: Any): Any = when (this.entity) {
        1 -> LoyaltyProgramComponent.setFeatureDescriptionTooltips(
            this.captured as FeatureDiscovery,
            entity as LoyaltyState
        )

        // The cast only checks the argument's type. `let` discards the argument and yields the
        // stored action, so the result never depends on what was passed in.
        2 -> (entity as LoyaltyAction)
            .let { this.captured as LoyaltyAction }

        27 -> {
            val view = this.captured as UserProfileView
            val event = entity as AppEvent
            // Wraps the event in a selector-28 handler. Whatever AppEvent the channel's update
            // passes to it, that handler returns this event.
            view.chanViewAction.update(
                LoyaltyActionHandler(
                    event,
                    28
                )
            )
            // This branch has no value of its own, so it returns Unit to satisfy the Any return
            // type.
            Unit
        }

        24 -> ObroRixComponent.mapOnAttached(
            this.captured as ObroRixComponent,
            entity as ObroRixViewModel
        )

        6 -> LoyaltyProgramProductComponent.withProduct(
            this.captured as LoyaltyProduct,
            entity as ProductViewModel
        )

        3 -> (entity as AboutLoyaltyViewAction)
            .let { this.captured as AboutLoyaltyViewAction }

        23 -> (entity as DetailsPaymentAction)
            .let { this.captured as DetailsPaymentAction }

        21 -> CashbackComponent.withCashback(
            this.captured as Cashback,
            entity as CashbackViewModel
        )

        15 -> (entity as PaymentAction)
            .let { this.captured as PaymentAction }

        9 -> {
            val alert = this.captured as LoyaltyPurchasePromoAlert
            val action = entity as ViewAction
            // Close is matched by equality against the singleton. It dismisses the alert and sends
            // nothing to the channel. Every other action is forwarded through a selector-10
            // handler.
            if (action == OnCloseAction.INSTANCE) {
                alert.dismiss()
            } else {
                alert.chanViewAction.update(
                    LoyaltyActionHandler(
                        action,
                        10
                    )
                )
            }
            Unit
        }

        19 -> CashbackComponent.withCashbackStatus(
            this.captured as User.CashbackStatus,
            entity as CashbackViewModel
        )

        28 -> (entity as AppEvent)
            .let { this.captured as AppEvent }

        25 -> {
            val screen = this.captured as ObroRixScreen
            // The argument is only type-checked, never read; the branch just triggers the screen's
            // back navigation.
            entity as View
            screen.onBack()
            Unit
        }

        5 -> (entity as StoreViewAction)
            .let { this.captured as StoreViewAction }

        12 -> NewsComponent.withLanguageAndNews(
            this.captured as NewsComponent,
            entity as NewsViewModel
        )

        16 -> {
            val view = this.captured as AddCardView
            entity as View
            view.onBack()
            Unit
        }

        17 -> {
            val uri = this.captured as Uri
            entity as AddCardAction
            // getQueryParameter returns null when `id` is absent, so CardAdded can receive null.
            // For example, a URI ending in `?id=42` yields CardAdded("42").
            CardAdded(uri.getQueryParameter("id"))
        }

        13 -> (entity as NewsAction)
            .let { this.captured as NewsAction }

        4 -> (entity as HistoryViewAction)
            .let { this.captured as HistoryViewAction }

        14 -> (entity as DetailsAction)
            .let { this.captured as DetailsAction }

        26 -> UserProfileComponent.setProfileAddInfoState(
            this.captured as ProfileAddInfo,
            entity as ProfileState
        )

        20 -> CashbackComponent.updateViewModel(
            this.captured as CashbackComponent,
            entity as CashbackViewModel
        )

        18 -> AddPromoComponent.applyInputPromo(
            this.captured as AddPromoComponent,
            entity as AddPromoViewModel
        )

        7 -> {
            val view = this.captured as LoyaltyProgramProductView
            val action = entity as LoyaltyProgramProductViewAction
            // Works like branch 27: the action is wrapped in a selector-8 handler, which returns
            // it when update invokes that handler.
            view.chanViewAction.update(
                LoyaltyActionHandler(
                    action,
                    8
                )
            )
            Unit
        }

        22 -> (entity as CashbackAction)
            .let { this.captured as CashbackAction }

        8 -> (entity as LoyaltyProgramProductViewAction)
            .let { this.captured as LoyaltyProgramProductViewAction }

        10 -> (entity as ViewAction)
            .let { this.captured as ViewAction }

        11 -> LoyaltyProgramTaskComponent.withChallengeState(
            this.captured as LoyaltyChallenge,
            entity as LoyaltyProgramTaskViewModel
        )

        // Selector 0 is the only branch using ChallengeId and LoyaltyProgramInfo. The
        // selector-to-type pairing must match wherever handlers are built, or the casts fail at
        // runtime.
        0 -> LoyaltyProgramComponent.markChallengeDisplayed(
            this.captured as LoyaltyProgramInfo.ChallengeId,
            entity as LoyaltyProgramInfo
        )

        else -> (entity as DeleteAccountViewAction)
            .let { this.captured as DeleteAccountViewAction }
    }
}
