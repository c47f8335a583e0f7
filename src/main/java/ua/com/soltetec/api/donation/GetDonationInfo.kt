/*
 * Fetches the client's donation data from the donation endpoint and maps its all-nullable response
 * into a DonationInfo model, filling a default for each missing field. fetchOutput does all the
 * mapping: it resolves the currencies, checks the one-time limit, then builds the totals, the
 * available payment methods, the one-time amounts and the recurring settings. Payment methods are
 * built twice from the same DTO list. The available list falls back to the main currency and drops
 * Google Pay when the flag is false. The recurring method falls back to the recurring currency and
 * is never filtered.
 */
package ua.com.soltetec.api.donation

import androidx.annotation.Keep
import app.garrono.CurrencyLookup
import app.mvi.ChanViewAction
import ua.com.soltetec.api.base.ApiRequestGet
import ua.com.soltetec.countrydata.Currency
import ua.com.soltetec.models.PaymentMethod
import ua.com.soltetec.models.PaymentMethods
import ua.com.soltetec.models.order.PaymentType
import ua.com.soltetec.models.promo.donation.DonationInfo
import ua.com.soltetec.models.promo.donation.RegularDonationsType

/**
 * chanGooglePayAllowed is read once per fetchOutput call, so a later change to its value does not
 * alter a result that was already built.
 */
class GetDonationInfo(
    private val chanGooglePayAllowed: ChanViewAction<Boolean>,
) : ApiRequestGet<Unit, DonationInfo, GetDonationInfo.DonationInfoDto>(
    "api/v1/client/donation",
    DonationInfoDto::class
) {

    @Keep
    data class DonationInfoDto(
        val total: Double?,
        val totalByAll: Double?,
        val maxAmount: Double?,
        val amountItems: List<Double>?,
        val currency: String?,
        val paymentMethods: List<PaymentMethodDto>?,
        val recurring: RegularDonation?,
        val layout: LayoutSettings?,
    ) {
        /**
         * type must equal a PaymentType constant name exactly, and only two authMethods strings
         * are recognised.
         */
        @Keep
        data class PaymentMethodDto (
            val id: String?,
            val type: String?,
            val default: Boolean?,
            val description: String?,
            val cardMask: String?,
            val value: Double?,
            val currency: String?,
            val gateway: String?,
            val merchant: String?,
            val surcharge: Double?,
            val authMethods: List<String>?,
        )

        /**
         * type is compared against "fixed" and "percent"; cardId is matched against the ids in
         * paymentMethods.
         */
        @Keep
        data class RegularDonation(
            val type: String?,
            val currency: String?,
            val amount: Double?,
            val cardId: String?,
        )

        /**
         * A null flag or a missing layout object both leave card adding enabled.
         */
        @Keep
        data class LayoutSettings(
            val isCardPaymentEnabled: Boolean?,
        )
    }

    /**
     * Maps the response to DonationInfo, or returns null when one-time donations have no positive
     * limit. A payment method whose type string matches no PaymentType constant is skipped; a
     * missing type becomes CASH. Surcharges of zero or less become
     * null. Card payment stays enabled unless the layout turns it off. The recurring default
     * method is the first listed method whose id equals the recurring cardId, so when both are
     * null, a method without an id matches.
     */
    override fun fetchOutput(
        input: Unit,
        dto: DonationInfoDto
    ): DonationInfo? {
        // An unknown code and a missing code end the same way: when the lookup returns null, the
        // main currency is Currency.DEFAULT.
        val currency = dto.currency?.let {
            CurrencyLookup.findCurrency(it) ?: Currency.DEFAULT
        } ?: Currency.DEFAULT

        // The recurring currency is resolved on its own and does not fall back to the main
        // currency: a response with a currency but no recurring currency gets Currency.DEFAULT
        // here.
        val defaultRecurringMethodCurrency = dto.recurring?.currency?.let {
            CurrencyLookup.findCurrency(it)
        } ?: Currency.DEFAULT

        // A null maxAmount counts as 0.0, so both a missing value and a non-positive one (for
        // example -5.0) make the whole result null.
        if ((dto.maxAmount ?: 0.0) <= 0.0) return null

        // Both totals use the main currency, even when individual payment methods resolve to other
        // currencies.
        val result = DonationInfo(
            totalDonatedByClient = DonationInfo.Amount(
                dto.total ?: 0.0,
                currency
            ),
            totalDonatedByAll = DonationInfo.Amount(
                dto.totalByAll ?: 0.0,
                currency
            ),
            availablePaymentMethods = PaymentMethods(
                methods = dto.paymentMethods
                    ?.mapNotNull { pm ->
                        PaymentMethod(
                            id = pm.id ?: "",
                            type = paymentTypeOf(pm.type) ?: return@mapNotNull null,
                            default = pm.default ?: false,
                            cardMask = pm.cardMask ?: "",
                            valueCurrency = pm.currency?.let { CurrencyLookup.findCurrency(it) }
                                ?: currency,
                            gateway = pm.gateway ?: "",
                            merchant = pm.merchant ?: "",
                            value = pm.value,
                            surcharge = pm.surcharge?.takeIf { it > 0.0 },
                            description = pm.description ?: "",
                            authMethods = pm.authMethods?.mapNotNull {
                                // Unrecognised strings are dropped, so a list holding only unknown
                                // values becomes an empty list, while a null authMethods stays
                                // null.
                                when(it) {
                                    "PAN_ONLY" -> PaymentMethod.GooglePayAuthMethods.PAN_ONLY
                                    "CRYPTOGRAM_3DS" -> PaymentMethod.GooglePayAuthMethods.CRYPTOGRAM_3DS
                                    else -> null
                                }
                            }
                        )
                    }
                    ?.let {
                        // Google Pay methods are hidden when Google Pay is not allowed
                        if (!chanGooglePayAllowed.value) {
                            // The filter runs after mapping, so methods already skipped for an
                            // unknown type are not involved.
                            it.filter { it.type != PaymentType.GOOGLE_PAY }
                        } else {
                            // With Google Pay allowed, the mapped list is kept unchanged,
                            // including its order and default flags.
                            it
                        }
                    }
                    ?: listOf(),
                isPaymentCardAddEnabled = dto.layout?.isCardPaymentEnabled ?: true
            ),
            oneTimeDonationInfo = DonationInfo.OneTime(
                maxAvailableAmount = DonationInfo.Amount(
                    value = dto.maxAmount ?: 100_000.0,
                    currency = currency
                ),
                amountPatterns = dto.amountItems
                    ?.map { DonationInfo.Amount(it, currency) }
                    ?: listOf()
            ),
            regularDonationsInfo = DonationInfo.Regular(
                type = when(dto.recurring?.type) {
                    "fixed" -> RegularDonationsType.FIXED
                    "percent" -> RegularDonationsType.PERCENT
                    else -> RegularDonationsType.NONE
                },
                value = dto.recurring?.amount,
                currency = defaultRecurringMethodCurrency,
                paymentMethod = dto.paymentMethods
                    ?.firstOrNull { it.id == dto.recurring?.cardId }
                    ?.let recurring@{ pm ->
                        PaymentMethod(
                            id = pm.id ?: "",
                            type = paymentTypeOf(pm.type) ?: return@recurring null,
                            default = pm.default ?: false,
                            cardMask = pm.cardMask ?: "",
                            valueCurrency = pm.currency?.let { CurrencyLookup.findCurrency(it) }
                                ?: defaultRecurringMethodCurrency,
                            gateway = pm.gateway ?: "",
                            merchant = pm.merchant ?: "",
                            value = pm.value,
                            surcharge = pm.surcharge?.takeIf { it > 0.0 },
                            description = pm.description ?: "",
                            authMethods = pm.authMethods?.mapNotNull {
                                // The auth-method strings map the same way as in the available
                                // list. An unknown type still makes the whole recurring
                                // paymentMethod null rather than skipping to the next match.
                                when(it) {
                                    "CRYPTOGRAM_3DS" -> PaymentMethod.GooglePayAuthMethods.CRYPTOGRAM_3DS
                                    "PAN_ONLY" -> PaymentMethod.GooglePayAuthMethods.PAN_ONLY
                                    else -> null
                                }
                            }
                        )
                    }
            )
        )

        // A null result can only come from the limit check above; every other missing field has a
        // default.
        return result
    }

    /**
     * The name comparison is exact and case-sensitive: "GOOGLE_PAY" matches, but "google_pay"
     * returns null, which drops the method from the list or leaves the recurring method null.
     */
    private fun paymentTypeOf(type: String?): PaymentType? =
        if (type == null) PaymentType.CASH else PaymentType.values().firstOrNull { it.name == type }
}
