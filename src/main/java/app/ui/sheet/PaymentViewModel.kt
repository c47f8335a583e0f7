/*
 * Immutable state for the payment sheet: whether it can be cancelled, the pay-to-driver links and
 * the price breakdown. equals, hashCode and toString compare or list exactly these three
 * properties, so two instances built from equal parts are equal.
 */
package app.ui.sheet

import ua.com.soltetec.countrydata.Currency
import ua.com.soltetec.models.order.PaymentLinks

class PaymentViewModel(
    val isCancelable: Boolean,
    val payToDriverLinks: PaymentLinks,
    val priceDetails: PriceDetails,
) {

    /**
     * No-argument form that builds an empty baseline: cancellable, with both link lists empty, no
     * payment type, a default Currency and every amount at 0.0.
     */
    constructor() : this(
        true,
        PaymentLinks(emptyList(), emptyList()),
        PriceDetails(
            paymentType = null,
            currency = Currency(),
            fullAmount = 0.0,
            tripPrice = 0.0,
            addedPrice = 0.0,
            discount = 0.0,
            downtime = 0.0,
        ),
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentViewModel) return false

        if (isCancelable != other.isCancelable) return false
        if (payToDriverLinks != other.payToDriverLinks) return false
        if (priceDetails != other.priceDetails) return false

        return true
    }

    /**
     * The fields are mixed in declaration order with factor 31, so reordering them changes hash
     * values but not equality.
     */
    override fun hashCode(): Int {
        var result = isCancelable.hashCode()
        result = 31 * result + payToDriverLinks.hashCode()
        result = 31 * result + priceDetails.hashCode()
        return result
    }

    override fun toString(): String {
        // The label "ViewModel" is used here rather than the class name.
        return "ViewModel(isCancelable=$isCancelable, payToDriverLinks=$payToDriverLinks, priceDetails=$priceDetails)"
    }
}
