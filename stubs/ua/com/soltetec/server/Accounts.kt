// Stand-in for the API server's accounts: phone sign-in with a code (logged instead of sent by SMS or the Telegram bot) or by a call (logged and taken as answered), profile, settings and push token.
package ua.com.soltetec.server

import com.google.gson.JsonObject
import java.util.UUID
import kotlin.random.Random

/** One client of the server, with all that the app keeps on it. */
class Account(var country: String, var phone: String) {
    val id = UUID.randomUUID().toString()
    val uid = id.take(8)
    var name = ""
    var email = ""
    var emailConfirmed = false
    var avatar = ""
    var facebookId = ""
    var facebookName = ""
    var googleId = ""
    var googleName = ""
    var pushToken = ""
    var cashback = 0
    /** The loyalty program's bonuses, in hryvnias. */
    var bonuses = 0.0
    /** Whether the server offers the client the loyalty program (the client settings' isAvailableClientLoyality). */
    var loyalty = false
    var privacyPolicyVersion = 0
    var orderChatEnable = true
    /** Whether the server offers the client donations (the estimate's "donations"). */
    var donations = false
    var profile = JsonObject()
    var notifications = JsonObject()
    var newPhone: Pair<String, String>? = null
    /** What the client owes for unpaid trips. */
    var debt = 0.0
}

/** Sign-in, profile and account paths. */
class Accounts(private val server: ApiServer) {
    val all = mutableListOf<Account>()
    val sessions = mutableMapOf<String, Account>()

    /** The last code sent to each phone (country code + number). */
    val codes = mutableMapOf<String, Int>()

    /** The phones (country code + number) called to confirm a sign-in. */
    val calls = mutableSetOf<String>()

    /** How long the app waits before it asks again or by another method. */
    var resendMillis = 60_000L

    fun route(c: ApiServer.Call): Any? = when {
        c.on("POST", "api/client/account/auth") -> auth(c.json)
        c.on("POST", "api/client/account/auth/proceed") -> proceed(c.json)
        c.on("POST", "api/v1/client/account/logout") -> { sessions.remove(c.headers["authorization"]?.removePrefix("Bearer ")); null }
        c.on("DELETE", "api/v1/client/account") -> c.user.let { acc -> all.remove(acc); sessions.values.removeAll { it === acc } }.let { null }
        c.on("POST", "api/v1/client/account/name") -> { c.user.name = c.form["name"].orEmpty(); profileChanged(c.user); null }
        c.on("POST", "api/v1/client/account/avatar") -> { c.user.avatar = c.form["avatar"].orEmpty(); null }
        c.on("POST", "api/v1/client/account/email") -> c.user.let {
            it.email = c.form["email"].orEmpty()
            it.emailConfirmed = false
            println("[api-server] confirmation e-mail to ${it.email}")
            null
        }
        c.on("POST", "api/v1/client/account/email/resend-confirmation") -> { println("[api-server] confirmation e-mail to ${c.user.email}"); null }
        c.on("POST", "api/v1/client/account/phone") -> c.user.let {
            val country = c.form["country"].orEmpty()
            val phone = c.form["phone"].orEmpty()
            if (all.any { other -> other !== it && other.country == country && other.phone == phone }) throw ApiServer.ApiError("PHONE_TAKEN")
            it.newPhone = country to phone
            sendCode(country, phone)
            null
        }
        c.on("POST", "api/v1/client/account/phone/confirm") -> c.user.let {
            val (country, phone) = it.newPhone ?: throw ApiServer.ApiError("INVALID_CODE")
            if (codes[country + phone]?.toString() != c.form["code"]) throw ApiServer.ApiError("INVALID_CODE")
            it.country = country
            it.phone = phone
            it.newPhone = null
            accountDto(it)
        }
        c.on("GET", "api/v1/client/account/cashback") -> mapOf("cashback" to mapOf(CURRENCY to 0.0).takeIf { c.user.cashback > 0 })
        c.on("POST", "api/v1/client/account/cashback") -> c.user.let { it.cashback = 1; mapOf("result" to true, "email" to it.email) }
        c.on("GET", "api/v1/client/account/inviteCode") -> mapOf("code" to c.user.uid.uppercase(), "rewardsAvailable" to false)
        c.on("GET", "api/client/account/profile") -> c.user.profile
        c.on("PUT", "api/client/account/profile") -> c.user.profile.also { profile -> c.json.entrySet().forEach { profile.add(it.key, it.value) } }
        c.on("DELETE", "api/client/account/profile/field/*") -> { c.user.profile.remove(c.arg(0)); null }
        c.on("GET", "api/client/account/profile/notifications") -> c.user.notifications
        c.on("POST", "api/client/account/profile/notifications") -> { c.user.notifications = c.json; null }
        c.on("GET", "api/client/account/profile/orderchat") -> mapOf("orderChatEnable" to c.user.orderChatEnable)
        c.on("POST", "api/client/account/profile/orderchat") -> c.user.let {
            it.orderChatEnable = c.json["value"].asBoolean
            mapOf("orderChatEnable" to it.orderChatEnable)
        }
        c.on("PUT", "api/client/account/profile/privacypolicy") -> { c.user.privacyPolicyVersion = c.json["privacyPolicyVersion"].asInt; null }
        c.on("POST", "api/client/account/profile/facebook") -> { c.user.facebookId = c.json.str("facebookToken").orEmpty(); null }
        c.on("DELETE", "api/client/account/profile/facebook") -> { c.user.facebookId = ""; c.user.facebookName = ""; profileChanged(c.user); null }
        c.on("POST", "api/client/account/profile/google") -> { c.user.googleId = c.json.str("googleToken").orEmpty(); null }
        c.on("DELETE", "api/client/account/profile/google") -> { c.user.googleId = ""; c.user.googleName = ""; profileChanged(c.user); null }
        c.on("POST", "api/v1/client/push/token") -> { c.user.pushToken = c.form["token"].orEmpty(); null }
        c.on("GET", "api/client/settings") -> mapOf("client" to mapOf("isAvailableStatsForYear" to true, "isAvailableClientLoyality" to (c.account?.loyalty == true)))
        else -> null
    }

    /** A phone gets a code (logged here in place of an SMS); a social token signs in the account it is linked to. */
    private fun auth(body: JsonObject): Any {
        val phone = body.str("phone") ?: return signInBySocialToken(body)
        if (body.str("code") != null) return proceed(body)
        val type = body.str("type") ?: "Sms"
        if (type == "Call") call(body.str("country").orEmpty(), phone) else sendCode(body.str("country").orEmpty(), phone, type)
        return mapOf("type" to type, "status" to "Requested", "limitSameMethod" to resendMillis, "limitOtherMethod" to resendMillis)
    }

    private fun signInBySocialToken(body: JsonObject): Any {
        val facebook = body.str("facebookToken")
        val google = body.str("googleToken")
        val account = all.firstOrNull { facebook != null && it.facebookId == facebook || google != null && it.googleId == google }
            ?: throw ApiServer.ApiError("ACCOUNT_NOT_FOUND")
        return mapOf("type" to body.str("type"), "status" to "Authorized", "client" to client(account))
    }

    /** Checks the code sent to the phone, or that it was called; the first sign-in of a phone makes its account. */
    private fun proceed(body: JsonObject): Any {
        val country = body.str("country").orEmpty()
        val phone = body.str("phone").orEmpty()
        val type = body.str("type") ?: "Sms"
        if (type == "Call") {
            if (!calls.remove(country + phone)) return mapOf("status" to "Requested", "type" to type)
        } else {
            if (codes[country + phone]?.toString() != body.str("code")) return mapOf("status" to "Error", "type" to type)
            codes.remove(country + phone)
        }
        val account = all.firstOrNull { it.country == country && it.phone == phone } ?: Account(country, phone).also { all.add(it) }
        body.str("facebookToken")?.let { account.facebookId = it }
        body.str("googleToken")?.let { account.googleId = it }
        body.str("pushToken")?.let { account.pushToken = it }
        return mapOf("status" to "Authorized", "type" to type, "client" to client(account))
    }

    private fun sendCode(country: String, phone: String, type: String = "Sms") {
        val code = Random.nextInt(1000, 10000)
        codes[country + phone] = code
        println("[api-server] $type to $country $phone: code $code")
    }

    /** The phone would be called here; the call is taken as answered, which the app's next proceed finds. */
    private fun call(country: String, phone: String) {
        calls += country + phone
        println("[api-server] call to $country $phone")
    }

    /** Sends the changed profile to the account's order sockets, which the app applies to its user. */
    fun profileChanged(account: Account) = server.sockets.filter { it.account === account }
        .forEach { it.send(mapOf("userId" to account.id, "profileChanged" to true, "profile" to accountDto(account))) }

    private fun client(account: Account): Map<String, Any?> {
        val session = UUID.randomUUID().toString()
        sessions[session] = account
        return mapOf("userId" to account.id, "uid" to account.uid, "sessionId" to session, "analyticsId" to account.uid,
            "isNew" to account.name.isEmpty(), "account" to accountDto(account))
    }

    /** The account as AuthRequest.AccountDto and ProceedRequest's AccountDto read it. */
    fun accountDto(account: Account) = mapOf(
        "name" to account.name, "email" to account.email, "emailConfirmed" to account.emailConfirmed,
        "avatar" to account.avatar, "phone" to account.phone, "country" to account.country, "rating" to 5.0,
        "analyticsId" to account.uid, "facebookId" to account.facebookId, "googleId" to account.googleId,
        "facebookName" to account.facebookName, "googleName" to account.googleName,
        "cashback" to account.cashback, "balance" to 0.0, "bonuses" to account.bonuses,
        "orderCount" to server.orders.all.count { it.account === account && it.status == "COMPLETED" },
        "currency" to CURRENCY, "currencyCode" to CURRENCY, "lastPrivacyPolicyVersion" to account.privacyPolicyVersion
    )

    companion object {
        const val CURRENCY = "UAH"
    }
}
