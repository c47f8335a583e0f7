/*
 * Receipt lines as preformatted strings; cost and payedVal are required, the other charges
 * optional.
 */
package app.tripdetails

data class ReceiptViewModel(
    val cost: String,
    val additionalCost: String?,
    val promoCode: String?,
    val idle: String?,
    val tipsForDriver: String?,
    val payedVal: String,
    val surcharge: String?
)
