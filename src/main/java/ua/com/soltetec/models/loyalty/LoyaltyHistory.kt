/*
 * Immutable loyalty history entry holding a Type, timestamp, amount and titles, plus nullable
 * product and challenge references.
 */
package ua.com.soltetec.models.loyalty

import java.util.Date

data class LoyaltyHistory(
    val type: Type,
    val created: Date,
    val amount: Float,

    val title: String,
    val subTitle: String?,

    val productId: String?,
    val shopOrderId: String?,
    val product: LoyaltyProduct?,

    val challengeId: String?,
    val challengeStageId: Int?,
    val challenge: LoyaltyChallenge?,
) {
    /**
     * Four entry kinds; their declaration order fixes each constant's ordinal.
     */
    enum class Type {
        Product,
        Challenge,
        AdminRefill,
        AdminWriteoff;
    }
}
