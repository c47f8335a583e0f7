package app.loyalty.ui

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import ua.com.soltetec.models.Language
import ua.com.soltetec.models.loyalty.LoyaltyChallenge
import ua.com.soltetec.models.loyalty.LoyaltyProduct
import ua.com.soltetec.models.loyalty.LoyaltyProgramInfo

/**
 * Every field has a default, so LoyaltyState() is a non-loading state with empty lists. Only
 * challenges is nullable, which keeps null apart from an empty list.
 */
data class LoyaltyState(
    val loading: Boolean = false,
    val bonuses: Float = 0f,
    val languageCode: String = Language.ENGLISH.code,
    val products: ImmutableList<LoyaltyProduct> = persistentListOf(),
    val challenges: ImmutableList<LoyaltyChallenge>? = null,
    val newChallengesIds: ImmutableList<LoyaltyProgramInfo.ChallengeId> = persistentListOf(),
    val canShowNPSBlock: Boolean = false,
    val featureDiscovery: FeatureDiscovery = FeatureDiscovery(false, false, false)
)
