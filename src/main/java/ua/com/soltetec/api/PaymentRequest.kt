/*
 * Fetches the payment options for a city and turns them into a Payment. The city id is sent as a
 * query parameter and the response is parsed into PaymentDto. fetchOutput then filters the methods
 * before PaymentDto.toModel converts them. The Google Pay flag is read from chanGooglePayAllowed
 * each time fetchOutput runs.
 */
package ua.com.soltetec.api

import androidx.annotation.Keep
import app.mvi.ChanViewAction
import ua.com.soltetec.api.base.ApiRequestGet
import ua.com.soltetec.models.Payment
import ua.com.soltetec.models.PaymentMethods
import ua.com.soltetec.models.order.PaymentType

class PaymentRequest(
    private val chanGooglePayAllowed: ChanViewAction<Any>,
) :
    ApiRequestGet<PaymentRequest.Input, Payment, PaymentRequest.PaymentDto>(
        path = "api/v1/client/payment",
        dtoClass = PaymentDto::class,
    ) {

    data class Input(
        val cityId: Int,
    )

    /**
     * Sends the id as the city parameter, so cityId 5 gives city=5.
     */
    override fun getQueryParameters(input: Input): Map<String, String> = buildMap {
        put("city", input.cityId.toString())
    }

    override fun fetchOutput(input: Input, dto: PaymentDto): Payment =
        PaymentDto(
            dto.layout,
            dto.methods?.filter {
                // Keeps only methods that have a type, and keeps Google Pay ones only while the
                // flag is true; with the flag false, a typed non-Google Pay method, a Google Pay
                // one and an untyped one leave only the first.
                it.type != null && (chanGooglePayAllowed.value as Boolean || it.type != PaymentType.GOOGLE_PAY)
            },
            dto.promocodes
        )
            .toModel()


    @Keep
    data class PaymentDto(
        val layout: LayoutSettings?,
        val methods: List<EstimateRequest.PaymentMethodDto>?,
        val promocodes: List<EstimateRequest.PromoCodeDto>?
    ) {
        @Keep
        data class LayoutSettings(val isCardPaymentEnabled: Boolean?)

        // Null method or promocode lists become empty lists, and a missing layout or flag leaves
        // card payment enabled.
        fun toModel(): Payment =
            Payment(
                paymentMethods = PaymentMethods(
                    methods = this.methods?.map { it.toModel() } ?: listOf(),
                    layout?.isCardPaymentEnabled ?: true
                ),
                promocodes = promocodes?.map { it.toModel() } ?: listOf(),
            )
    }
}
