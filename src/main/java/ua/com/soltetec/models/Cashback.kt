/*
 * Groups cashback balances by currency, with one optional expiry date shared by all items.
 */
package ua.com.soltetec.models

import java.util.Date
import ua.com.soltetec.countrydata.Currency

data class Cashback(
        val cashbackItems :List<Item>,
        val expiredDate: Date?
) {
    data class Item(
            val currency: Currency,
            val balance: Double
    )
}
