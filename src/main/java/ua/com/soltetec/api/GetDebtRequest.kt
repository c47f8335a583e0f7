/*
 * Fetches the client's balance with a GET to the balance endpoint and turns the DTO into a
 * ClientBalance model. fetchOutput first filters the DTO's payment methods against the current
 * Google Pay channel value. It then calls ClientBalanceDto.toModel, which resolves the currency
 * once and passes it to every payment method's mapping. Each nested DTO maps itself and fills in
 * defaults for missing fields.
 */
package ua.com.soltetec.api

import app.garrono.CurrencyLookup
import androidx.annotation.Keep
import app.mvi.Channel2
import java.util.Date
import ua.com.soltetec.api.base.ApiRequestGet
import ua.com.soltetec.countrydata.Currency
import ua.com.soltetec.models.ClientBalance
import ua.com.soltetec.models.LastRefillTransaction
import ua.com.soltetec.models.OrderDebt
import ua.com.soltetec.models.OrderDebtPart
import ua.com.soltetec.models.PaymentMethod
import ua.com.soltetec.models.order.PaymentType

class GetDebtRequest(private val chanGooglePayAllowed: Channel2<Boolean>) : ApiRequestGet<Unit, ClientBalance, GetDebtRequest.ClientBalanceDto>("api/v1/client/balance", ClientBalanceDto::class) {
    override fun fetchOutput(input: Unit, dto: ClientBalanceDto): ClientBalance {
        // Drop methods without a type, and Google Pay unless it is allowed
        dto.paymentMethods =
            dto.paymentMethods.filter { it.type != null && (chanGooglePayAllowed.value!! || it.type != PaymentType.GOOGLE_PAY) }
        return dto.toModel()
    }

    @Keep
    data class ClientBalanceDto(
        val total: Double?,
        val currency: String?,
        val orderDebt: List<OrderDebtDto>,
        var paymentMethods: List<EstimateRequest.PaymentMethodDto>,
        val lastRefillTransaction: LastRefillTransactionDto?,
        val layout: Layout?,
    ) {
        @Keep
        data class OrderDebtDto(
            val id: Long?,
            val title: String?,
            val destination: String?,
            val created: Date?,
            val parts: List<OrderDebtPartDto>?
        ) {
            /**
             * A missing created date becomes Date(0), the epoch, and missing parts become an empty
             * list.
             */
            fun toModel() = OrderDebt(
                id = this.id ?: 0,
                title = this.title ?: "",
                destination = this.destination ?: "",
                created = this.created ?: Date(0),
                parts = this.parts?.map { it.toModel() } ?: emptyList()
            )
        }

        @Keep
        data class OrderDebtPartDto(
            val title: String,
            val amount: Double,
        ) {
            fun toModel() = OrderDebtPart(
                title = title,
                amount = amount
            )
        }

        @Keep
        data class LastRefillTransactionDto(
            val active: Boolean,
            val amount: Double,
            val error: String?,
        ) {
            fun toModel() = LastRefillTransaction(active, amount, error)
        }

        @Keep
        data class Layout(
            val isCardPaymentEnabled: Boolean?,
        )

        fun toModel(): ClientBalance {
            /**
             * A missing currency code is looked up as an empty string. The one result is shared by
             * the balance and every payment method.
             */
            val currency = CurrencyLookup.findCurrency(this.currency ?: "")
            /**
             * A missing total becomes 0.0. Card payment counts as enabled unless layout is present
             * with isCardPaymentEnabled set to false.
             */
            return ClientBalance(
                this.total ?: 0.0,
                currency,
                this.orderDebt.map { it.toModel() },
                this.paymentMethods.map { it.toModel(currency) },
                this.lastRefillTransaction?.toModel(),
                layout?.isCardPaymentEnabled ?: true,
            )
        }
    }
}
