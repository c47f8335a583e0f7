/*
 * Describes a one-time donation POST to api/v1/client/donation. In carries the donation details,
 * and getBody flattens them into string fields. No output is expected from the response.
 */
package ua.com.soltetec.api.donation

import ua.com.soltetec.api.base.ApiRequestPost
import ua.com.soltetec.models.PaymentMethod
import ua.com.soltetec.models.promo.donation.DonationInfo

class PostOneTimeDonation : ApiRequestPost<PostOneTimeDonation.In, Unit, Unit>(
    "api/v1/client/donation",
    Unit::class
) {

    data class In(
        val amount: DonationInfo.Amount,
        val paymentMethod: PaymentMethod,
        val googlePayToken: String?,
        val merchant: String?,
        val gateway: String?
    )

    override fun getBody(input: In): Map<String, String> = buildMap {
        this["currency"] = input.amount.currency.code
        this["amount"] = input.amount.value.toString()
        this["paymentMethodId"] = input.paymentMethod.id
        /**
         * A null gateway or merchant becomes the text "null" here, because toString is called on a
         * nullable value.
         */
        this["googlePayGateway"] = input.gateway.toString()
        this["googlePayMerchant"] = input.merchant.toString()
        input.googlePayToken?.let { this["paymentData"] = it }
    }
}
