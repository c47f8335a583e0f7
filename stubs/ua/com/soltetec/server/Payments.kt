// Stand-in for the API server's payments: cash and the cards that a client adds are kept, and every payment answers unpaid; promos, the loyalty shop and challenges answer from the server's empty catalogue.
package ua.com.soltetec.server

import fi.iki.elonen.NanoHTTPD
import java.util.UUID

/** A card that the client added on the card page; only its mask is kept. */
class Card(val id: String, val type: String, val mask: String)

/** Payment method, card, balance, donation, promo and loyalty paths. */
class Payments(private val server: ApiServer) {
    val cards = mutableMapOf<Account, MutableList<Card>>()
    private val defaults = mutableMapOf<Account, String>()
    private val descriptions = mutableMapOf<Account, MutableMap<String, String>>()
    private val recurring = mutableMapOf<Account, Map<String, String>>()

    fun route(c: ApiServer.Call): Any? = when {
        c.on("GET", "api/v1/client/payment") -> mapOf("layout" to mapOf("isCardPaymentEnabled" to true), "methods" to methods(c.user))
        c.on("GET", "api/v1/client/payment/card") -> page(c.query["s"].orEmpty(), "")
        c.on("POST", "api/v1/client/payment/card") -> addCard(c.form["s"].orEmpty(), c.form["number"].orEmpty().filter { it.isDigit() })
        c.on("POST", "api/v1/client/payment/methods/*/default") -> {
            typeOf(c.user, c.arg(0))
            if (c.form["value"] == "true") defaults[c.user] = c.arg(0) else defaults.remove(c.user)
            null
        }
        c.on("POST", "api/v1/client/payment/methods/*/description") -> {
            typeOf(c.user, c.arg(0))
            descriptions.getOrPut(c.user) { mutableMapOf() }[c.arg(0)] = c.form["value"].orEmpty()
            null
        }
        c.on("DELETE", "api/v1/client/cards/*") -> { cards[c.user]?.removeAll { it.id == c.arg(0) }; null }
        c.on("GET", "api/v1/client/balance") -> mapOf("total" to 0.0, "currency" to Accounts.CURRENCY, "orderDebt" to emptyList<Any>(),
            "paymentMethods" to methods(c.user), "layout" to mapOf("isCardPaymentEnabled" to true))
        c.on("POST", "api/v1/client/balance/refill") -> unpaid()
        c.on("GET", "api/v1/client/donation") -> mapOf("total" to 0.0, "totalByAll" to 0.0, "maxAmount" to MAX_DONATION,
            "amountItems" to DONATION_ITEMS, "currency" to Accounts.CURRENCY, "paymentMethods" to methods(c.user),
            "recurring" to recurring[c.user], "layout" to mapOf("isCardPaymentEnabled" to true))
        c.on("POST", "api/v1/client/donation") -> unpaid()
        c.on("POST", "api/v1/client/donation/recurring") -> { recurring[c.user] = c.form; null }
        c.on("POST", "api/v1/client/promos/*") -> throw ApiServer.ApiError("INVALID_PROMOCODE_ID")
        c.on("GET", "api/client/challenge") -> mapOf("items" to emptyList<Any>()).also { c.user }
        c.on("GET", "api/client/challenge/*/stage/*") -> throw ApiServer.ApiError("NOT_FOUND")
        c.on("GET", "api/client/shop/product") -> mapOf("items" to emptyList<Any>()).also { c.user }
        c.on("POST", "api/client/shop/product/*/buy") -> throw ApiServer.ApiError("PRODUCT_IS_NOT_AVAILABLE")
        c.on("GET", "api/client/shop/history") -> mapOf("items" to emptyList<Any>()).also { c.user }
        c.on("GET", "api/client/shop/history/*") -> throw ApiServer.ApiError("NOT_FOUND")
        else -> null
    }

    private fun unpaid(): Nothing = throw ApiServer.ApiError("PAYMENT_DECLINED", errorMessage = "The payment was not made: no payment network here")

    /** Cash and the account's cards, as EstimateRequest.PaymentMethodDto reads them. */
    fun methods(account: Account?): List<Map<String, Any?>> {
        val default = defaults[account] ?: CASH
        return listOf(mapOf("id" to CASH, "type" to "CASH", "default" to (default == CASH), "description" to descriptions[account]?.get(CASH))) +
            cards[account].orEmpty().map {
                mapOf("id" to it.id, "type" to it.type, "default" to (default == it.id), "cardMask" to it.mask,
                    "description" to descriptions[account]?.get(it.id), "currency" to Accounts.CURRENCY)
            }
    }

    /** The type of the account's method [id]: CASH, or the card's type. */
    fun typeOf(account: Account, id: String): String = if (id == CASH || id.isEmpty()) "CASH"
        else cards[account]?.firstOrNull { it.id == id }?.type ?: throw ApiServer.ApiError("PAYMENT_METHOD_NOT_FOUND")

    /** The card page that AddCardRequest.getUrl opens, for the session in its "s" parameter. */
    private fun page(session: String, note: String): NanoHTTPD.Response = NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "text/html",
        "<html><body><p>$note</p><form method=\"post\" action=\"card\"><input type=\"hidden\" name=\"s\" value=\"$session\">" +
            "<input name=\"number\" inputmode=\"numeric\" placeholder=\"Card number\"><button>Add card</button></form></body></html>")

    private fun addCard(session: String, number: String): NanoHTTPD.Response {
        val account = server.accounts.sessions[session] ?: throw ApiServer.ApiError("UNAUTHORIZED")
        val type = when {
            number.length < CARD_DIGITS -> return page(session, "Card number is too short")
            number.startsWith("4") -> "VISA"
            number.startsWith("5") -> "MASTERCARD"
            else -> return page(session, "Only Visa and Mastercard")
        }
        cards.getOrPut(account) { mutableListOf() }.add(Card(UUID.randomUUID().toString(), type, "**** " + number.takeLast(4)))
        return page(session, "Card added")
    }

    companion object {
        const val CASH = "cash"
        const val MAX_DONATION = 10_000.0
        const val CARD_DIGITS = 12
        val DONATION_ITEMS = listOf(50.0, 100.0, 200.0)
    }
}
