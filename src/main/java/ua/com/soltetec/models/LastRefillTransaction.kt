/*
 * Describes the last refill: active flag, amount and an optional error.
 */
package ua.com.soltetec.models

import androidx.annotation.Keep

@Keep
data class LastRefillTransaction(
    val active: Boolean,
    val amount: Double,
    val error: String?
)
