/*
 * Maps one value to another for a numeric kind. invoke casts the argument to the type that kind
 * expects and either calls a companion function of a loyalty or news component or computes the
 * result inline. Kinds run from 0 to 28, and any other number falls through to
 * clearInitialLoading, so a wrong kind or argument type throws ClassCastException rather than
 * returning null.
 */
package app.loyalty.ui

import app.loyalty.AboutLoyaltyViewAction
import app.loyalty.purchase.ProductViewModel
import app.menu.news.NewsViewModel
import app.promo.OnCloseAction
import app.promo.PromoViewModel
import app.promo.ViewAction
import app.ui.banner.LoyaltyProgramTaskViewModel
import app.ui.banner.LoyaltyTaskBase
import loyaltytask.LoyaltyTaskClose
import ua.com.soltetec.components.menu.loyalty.LoyaltyProgramComponent
import ua.com.soltetec.components.menu.loyalty.about.AboutLoyaltyProgramComponent
import ua.com.soltetec.components.menu.loyalty.history.LoyaltyProgramHistoryComponent
import ua.com.soltetec.components.menu.loyalty.store.LoyaltyProgramStoreComponent
import ua.com.soltetec.components.menu.loyalty.store.details.LoyaltyProgramProductComponent
import ua.com.soltetec.components.menu.loyalty.store.details.purchase.LoyaltyPurchasePromoComponent
import ua.com.soltetec.components.menu.loyalty.task.LoyaltyProgramTaskComponent
import ua.com.soltetec.components.menu.news.NewsComponent
import ua.com.soltetec.models.DeepLink
import ua.com.soltetec.models.loyalty.LoyaltyChallenge
import ua.com.soltetec.models.loyalty.LoyaltyProduct
import ua.com.soltetec.models.loyalty.LoyaltyProgramInfo
import ua.com.soltetec.models.loyalty.LoyaltyProgramNPS

internal class StaticRefAdapter(private val kind: Int) : (Any) -> Any? {
    override fun invoke(p1: Any): Any? = when (kind) {
        0 -> LoyaltyProgramComponent.Companion.withNpsDateToday(p1 as LoyaltyProgramNPS)
        1 -> LoyaltyProgramComponent.Companion.passThroughUnit(p1 as Unit)
        2 -> LoyaltyProgramComponent.Companion.emptyDeepLinkMapper(p1 as DeepLink)
        3 -> LoyaltyProgramComponent.Companion.emptyDeepLinkMapperSecond(p1 as DeepLink)
        4 -> LoyaltyProgramComponent.Companion.emptyDeepLinkMapperThird(p1 as DeepLink)
        // Kind 5 copies the info with emptyMap() as the first constructor parameter and keeps the
        // other fields.
        5 -> (p1 as LoyaltyProgramInfo).copy(emptyMap())
        // Kinds 6 and 18 both map a product to its id.
        6 -> (p1 as LoyaltyProduct).id
        // Kind 7 builds a ChallengeId from the challenge's id and stageId.
        7 -> (p1 as LoyaltyChallenge).let { LoyaltyProgramInfo.ChallengeId(it.id, it.stageId) }
        // The challenge is ignored; every input yields the same "challenge_type" string.
        8 -> (p1 as LoyaltyChallenge).let { "challenge_type" }
        9 -> AboutLoyaltyProgramComponent.Companion.passThroughUnit(p1 as Unit)
        10 -> AboutLoyaltyProgramComponent.Companion.mapToSupport(p1 as DeepLink)
        11 -> AboutLoyaltyProgramComponent.Companion.mapToHistory(p1 as DeepLink)
        12 -> AboutLoyaltyProgramComponent.Companion.mapToPolicies(p1 as DeepLink)
        13 -> AboutLoyaltyProgramComponent.Companion.mapToStore(p1 as DeepLink)
        // Kinds 14 and 15 discard their input and return Unit.
        14 -> (p1 as Boolean).let { }
        15 -> (p1 as AboutLoyaltyViewAction).let { }
        16 -> LoyaltyProgramHistoryComponent.Companion.passThroughUnit(p1 as Unit)
        17 -> LoyaltyProgramStoreComponent.Companion.acceptBack(p1 as Unit)
        18 -> (p1 as LoyaltyProduct).id
        19 -> LoyaltyProgramProductComponent.Companion.withoutProduct(p1 as ProductViewModel)
        // Any ViewAction becomes OnCloseAction.INSTANCE, and kind 23 likewise turns any
        // LoyaltyTaskBase into LoyaltyTaskClose.
        20 -> (p1 as ViewAction).let { OnCloseAction.INSTANCE }
        21 -> LoyaltyPurchasePromoComponent.Companion.withSuccessState(p1 as PromoViewModel)
        22 -> LoyaltyPurchasePromoComponent.Companion.withDismissFlag(p1 as PromoViewModel)
        23 -> (p1 as LoyaltyTaskBase).let { LoyaltyTaskClose }
        24 -> LoyaltyProgramTaskComponent.Companion.ignoreBackResult(p1 as Unit)
        25 -> LoyaltyProgramTaskComponent.Companion.withClearedChallenge(p1 as LoyaltyProgramTaskViewModel)
        26 -> NewsComponent.Companion.ignoreBackResult(p1 as Unit)
        27 -> NewsComponent.Companion.withNextPageLoading(p1 as NewsViewModel)
        28 -> NewsComponent.Companion.clearNextPageLoading(p1 as NewsViewModel)
        else -> NewsComponent.Companion.clearInitialLoading(p1 as NewsViewModel)
    }
}
