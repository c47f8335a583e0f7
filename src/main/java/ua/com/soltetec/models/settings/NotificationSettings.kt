/*
 * Holds five notification toggles; none has a default, so callers set all.
 */
package ua.com.soltetec.models.settings

data class NotificationSettings(
    val promo: Boolean,
    val partner: Boolean,
    val tips: Boolean,
    val loyaltyProgram: Boolean,
    val other: Boolean
)
