/*
 * Order debt with id, title, destination, creation date and its list of OrderDebtPart amounts.
 */
package ua.com.soltetec.models

import androidx.annotation.Keep
import java.util.Date

@Keep
data class OrderDebt(
    val id: Long,
    val title: String,
    val destination: String,
    val created: Date,
    val parts: List<OrderDebtPart>
)
