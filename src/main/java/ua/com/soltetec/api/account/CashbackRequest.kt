/*
 * Fetches the client's cashback with a GET request, decodes the response into Dto and maps it to a
 * Cashback model in fetchOutput.
 */
package ua.com.soltetec.api.account

import app.garrono.CurrencyLookup
import androidx.annotation.Keep
import java.util.Date
import ua.com.soltetec.api.base.ApiRequestGet
import ua.com.soltetec.countrydata.Currency
import ua.com.soltetec.models.Cashback

class CashbackRequest : ApiRequestGet<Unit, Cashback, CashbackRequest.Dto>(
    path = "api/v1/client/account/cashback",
    dtoClass = Dto::class
) {
    @Keep
    data class Dto(
        val cashback: Map<String, Double>?,
        val dateWriteOff: Long?
    ) {
        /**
         * Each map entry, keyed by currency code, becomes one item, and a null map gives an empty
         * list. dateWriteOff is read as epoch milliseconds by Date(Long), and null means no expiry
         * date.
         */
        fun toModel() = Cashback(
            cashbackItems = cashback?.map { entry -> Cashback.Item(CurrencyLookup.findCurrency(entry.key), entry.value) }.orEmpty(),
            expiredDate = dateWriteOff?.let { Date(it) }
        )
    }

    override fun fetchOutput(input: Unit, dto: Dto) = dto.toModel()
}
