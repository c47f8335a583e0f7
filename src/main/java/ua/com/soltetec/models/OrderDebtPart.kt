/*
 * One titled amount within an OrderDebt's list of parts.
 */
package ua.com.soltetec.models

import androidx.annotation.Keep

@Keep
data class OrderDebtPart(
    val title: String,
    val amount: Double
)
