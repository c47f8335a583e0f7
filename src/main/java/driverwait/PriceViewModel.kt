/*
 * Immutable price text, payment icon id, payment name arguments and idle flag.
 */
package driverwait

import app.session2.StringArgs

data class PriceViewModel(
    val price: String,
    val paymentIconId: Int,
    val paymentName: StringArgs,
    val hasIdle: Boolean,
)
