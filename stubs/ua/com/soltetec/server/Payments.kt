// Stand-in for the API server's payments: cash, bonuses and the cards that a client adds are kept, and every payment answers unpaid; promo codes that a test adds are kept and given to the clients who enter them; the loyalty shop sells its items for the account's bonuses and keeps its history and tasks.
package ua.com.soltetec.server

import fi.iki.elonen.NanoHTTPD
import java.util.UUID

/** A card that the client added on the card page; only its mask is kept, which names the card until the client describes it. */
class Card(val id: String, val type: String, val mask: String)

/** An item of the loyalty shop, priced in hundredths of a bonus; it sells a promo code of [valueType] FIXED (hundredths) or PERCENT. */
class ShopItem(val id: String, val title: String, val price: Int, val valueType: String, val value: Int, val trips: Int)

/** An entry of an account's loyalty history: a purchase, a task reward or an admin change, in hundredths. */
class ShopEntry(val type: String, val title: String, val amount: Int, val balance: Int, val productId: String? = null, val shopOrderId: String? = null) {
    val created = System.currentTimeMillis()
}

/** A task of the loyalty program with the account's progress and its reward in hundredths. */
class Task(val id: String, val title: String, val description: String, val reward: Int, val target: Int, var current: Int = 0)

/** Payment method, card, balance, donation, promo and loyalty paths. */
class Payments(private val server: ApiServer) {
    val cards = mutableMapOf<Account, MutableList<Card>>()
    private val defaults = mutableMapOf<Account, String>()
    private val descriptions = mutableMapOf<Account, MutableMap<String, String>>()
    val recurring = mutableMapOf<Account, Map<String, String>>()
    /** The last debt refill that each account asked for, declined as every payment here. */
    val declined = mutableMapOf<Account, Double>()
    /** Promo codes that clients may enter, by code, as EstimateRequest.PromoCodeDto reads them. */
    val promos = mutableMapOf<String, Map<String, Any?>>()
    private val accountPromos = mutableMapOf<Account, MutableList<Map<String, Any?>>>()
    val shop = mutableListOf<ShopItem>()
    val history = mutableMapOf<Account, MutableList<ShopEntry>>()
    val tasks = mutableMapOf<Account, MutableList<Task>>()

    fun route(c: ApiServer.Call): Any? = when {
        c.on("GET", "api/v1/client/payment") -> mapOf("layout" to mapOf("isCardPaymentEnabled" to true), "methods" to methods(c.user),
            "promocodes" to accountPromos[c.user].orEmpty())
        c.on("GET", "api/v1/client/payment/card") -> page(c.query["s"].orEmpty(), if (c.query["id"] != null) "Card added" else "")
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
        c.on("GET", "api/v1/client/balance") -> mapOf("total" to -c.user.debt, "currency" to Accounts.CURRENCY, "orderDebt" to debts(c.user),
            "paymentMethods" to methods(c.user), "layout" to mapOf("isCardPaymentEnabled" to true))
        c.on("POST", "api/v1/client/balance/refill") -> { declined[c.user] = c.form["amount"]?.toDoubleOrNull() ?: 0.0; unpaid() }
        c.on("GET", "api/v1/client/donation") -> mapOf("total" to 0.0, "totalByAll" to 0.0, "maxAmount" to MAX_DONATION,
            "amountItems" to DONATION_ITEMS, "currency" to Accounts.CURRENCY, "paymentMethods" to methods(c.user),
            "recurring" to recurring[c.user], "layout" to mapOf("isCardPaymentEnabled" to true))
        c.on("POST", "api/v1/client/donation") -> unpaid()
        c.on("POST", "api/v1/client/donation/recurring") -> { recurring[c.user] = c.form; emptyMap<String, Any>() }
        c.on("POST", "api/v1/client/promos/*") -> (promos[c.arg(0)] ?: throw ApiServer.ApiError("INVALID_PROMOCODE_ID")).also { promo ->
            accountPromos.getOrPut(c.user) { mutableListOf() }.run { if (promo !in this) add(promo) }
        }
        c.on("GET", "api/client/challenge") -> mapOf("items" to page(c, tasks[c.user].orEmpty()).map { taskDto(c.user, it) })
        c.on("GET", "api/client/challenge/*/stage/*") -> mapOf("challenge" to taskDto(c.user,
            tasks[c.user]?.firstOrNull { it.id == c.arg(0) } ?: throw ApiServer.ApiError("NOT_FOUND")))
        c.on("GET", "api/client/shop/product") -> mapOf("items" to page(c, shop).map { productDto(it) }).also { c.user }
        c.on("POST", "api/client/shop/product/*/buy") -> buy(c.user, shop.firstOrNull { it.id == c.arg(0) } ?: throw ApiServer.ApiError("PRODUCT_IS_NOT_AVAILABLE"))
        c.on("GET", "api/client/shop/history") -> mapOf("items" to page(c, history[c.user].orEmpty().reversed()).map {
            mapOf("type" to it.type, "title" to it.title, "subTitle" to "", "productId" to it.productId, "shopOrderId" to it.shopOrderId,
                "amount" to it.amount, "balance" to it.balance, "created" to it.created)
        })
        c.on("GET", "api/client/shop/history/*") -> history[c.user]?.firstOrNull { it.shopOrderId == c.arg(0) }
            ?.let { entry -> mapOf("product" to shop.firstOrNull { it.id == entry.productId }?.let { productDto(it) }) }
            ?: throw ApiServer.ApiError("NOT_FOUND")
        else -> null
    }

    /** The account's debt as one unpaid part of its last trip. */
    private fun debts(account: Account): List<Any> = if (account.debt <= 0) emptyList() else {
        val order = server.orders.all.lastOrNull { it.account === account }
        listOf(mapOf("id" to (order?.id ?: 0L), "title" to "Unpaid trip", "destination" to order?.route?.last()?.let { server.places.placeDto(it)["name1"] },
            "created" to (order?.created ?: java.util.Date()), "parts" to listOf(mapOf("title" to "Unpaid trip", "amount" to account.debt))))
    }

    /** Page "page" (from 1) of "limit" items. */
    private fun <T> page(c: ApiServer.Call, all: List<T>): List<T> {
        val limit = c.query["limit"]?.toIntOrNull() ?: all.size
        return all.drop(((c.query["page"]?.toIntOrNull() ?: 1) - 1).coerceAtLeast(0) * limit).take(limit)
    }

    /** Debits the item's price from the account's bonuses and gives the account the item's promo code. */
    private fun buy(account: Account, item: ShopItem): Any {
        val balance = (account.bonuses * 100).toInt()
        if (balance < item.price) throw ApiServer.ApiError("NOT_ENOUGH_BONUS_BALANCE")
        account.bonuses = (balance - item.price) / 100.0
        val order = UUID.randomUUID().toString()
        val promo = mapOf("id" to order, "name" to item.title, "description" to item.title, "valueType" to item.valueType,
            "value" to if (item.valueType == "FIXED") item.value / 100.0 else item.value.toDouble(), "currencyCode" to Accounts.CURRENCY,
            "trips" to item.trips, "paymentTypes" to listOf("CASH"))
        accountPromos.getOrPut(account) { mutableListOf() }.add(promo)
        history.getOrPut(account) { mutableListOf() }.add(ShopEntry("Product", item.title, -item.price, balance - item.price, item.id, order))
        server.accounts.profileChanged(account)
        return mapOf("promoId" to order, "shopOrderId" to order)
    }

    /** The item as GetLoyaltyProducts.ProductDto reads it. */
    private fun productDto(item: ShopItem) = mapOf("id" to item.id, "title" to item.title, "description" to item.title,
        "currencyCode" to Accounts.CURRENCY, "price" to item.price, "type" to "Certificate", "isAvailable" to true,
        "typeSpecific" to mapOf("valueType" to item.valueType, "value" to item.value, "trips" to item.trips))

    /** The task as GetLoyaltyChallenges.ChallengeDto reads it. */
    private fun taskDto(account: Account, task: Task) = mapOf("challengeConfigId" to task.id, "challengeConfigTitle" to task.title,
        "challengeConfigDescription" to task.description, "challengeConfigReward" to task.reward, "stageId" to 1, "clientId" to account.id,
        "status" to if (task.current >= task.target) "Completed" else "Active",
        "progress" to mapOf("currentValue" to task.current, "targetValue" to task.target))

    private fun unpaid(): Nothing = throw ApiServer.ApiError("PAYMENT_DECLINED", errorMessage = "The payment was not made: no payment network here")

    /** Cash and the account's cards, as EstimateRequest.PaymentMethodDto reads them. */
    fun methods(account: Account?): List<Map<String, Any?>> {
        val default = defaults[account] ?: CASH
        return listOf(mapOf("id" to CASH, "type" to "CASH", "default" to (default == CASH), "description" to descriptions[account]?.get(CASH))) +
            listOfNotNull(account?.takeIf { it.bonuses > 0 }?.let {
                mapOf("id" to BONUS, "type" to "BONUS", "default" to (default == BONUS), "description" to "Bonuses", "value" to it.bonuses,
                    "currency" to Accounts.CURRENCY)
            }) +
            cards[account].orEmpty().map {
                mapOf("id" to it.id, "type" to it.type, "default" to (default == it.id), "cardMask" to it.mask,
                    "description" to (descriptions[account]?.get(it.id) ?: it.mask), "currency" to Accounts.CURRENCY)
            }
    }

    /** The type of the account's method [id]: CASH, or the card's type. */
    fun typeOf(account: Account, id: String): String = if (id == CASH || id.isEmpty()) "CASH" else if (id == BONUS) "BONUS"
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
        val card = Card(UUID.randomUUID().toString(), type, "**** " + number.takeLast(4))
        cards.getOrPut(account) { mutableListOf() }.add(card)
        // The page finishes by sending the app to its own address with the new card's id, which the app's web view client reads.
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.REDIRECT_SEE_OTHER, "text/html", "")
            .apply { addHeader("Location", "card?s=$session&id=${card.id}") }
    }

    companion object {
        const val CASH = "cash"
        const val BONUS = "bonus"
        const val MAX_DONATION = 10_000.0
        const val CARD_DIGITS = 12
        val DONATION_ITEMS = listOf(50.0, 100.0, 200.0)
    }
}
