// Stand-in for the app's own API server: the HTTPS paths of the request classes in ua.com.soltetec.api, the image paths and the order socket, kept in memory, for runs and tests on this machine.
package ua.com.soltetec.server

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import fi.iki.elonen.NanoHTTPD
import fi.iki.elonen.NanoWSD
import java.io.FileInputStream
import java.net.URLDecoder
import java.security.KeyStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/**
 * Answers the app's requests in the ResponseDto envelope ({ok, data, error, errorMessage}) over HTTPS
 * with the localhost certificate of [KEY_STORE], and upgrades /api/v1/client/ws to an [OrderSocket].
 * An order moves on to its next status every [stepMillis].
 */
class ApiServer(port: Int, var stepMillis: Long) : NanoWSD(port) {
    val accounts = Accounts(this)
    val places = Places(this)
    val orders = Orders(this)
    val payments = Payments(this)
    val helpDesk = HelpDesk(this)
    val sockets = CopyOnWriteArrayList<OrderSocket>()
    val timer = Executors.newSingleThreadScheduledExecutor { Thread(it, "api-server-orders").apply { isDaemon = true } }

    init {
        val keyStore = KeyStore.getInstance("PKCS12")
        FileInputStream(KEY_STORE).use { keyStore.load(it, PASSWORD.toCharArray()) }
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            .apply { init(keyStore, PASSWORD.toCharArray()) }.keyManagers
        makeSecure(SSLContext.getInstance("TLS").apply { init(keyManagers, null, null) }.serverSocketFactory, null)
    }

    /** An error answer: the app maps [error] through the request's processErrorCode and shows [errorMessage]. */
    class ApiError(val error: String, val status: Response.Status = Response.Status.BAD_REQUEST, val errorMessage: String? = null) : Exception(error)

    /** One request: its path segments, query, form or JSON body and the signed-in account. */
    inner class Call(session: IHTTPSession, val body: ByteArray) {
        val method: String = session.headers["x-http-method-override"] ?: session.method.name
        val action: String? = session.headers["x-action"]
        val headers: Map<String, String> = session.headers
        val segments = session.uri.trim('/').split('/')
        val query: Map<String, String> = session.parameters.mapValues { it.value.firstOrNull().orEmpty() }
        val form: Map<String, String> = if (headers["content-type"].orEmpty().startsWith("application/x-www-form-urlencoded"))
            String(body).split('&').filter { it.contains('=') }.associate {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
            } else emptyMap()
        val json: JsonObject by lazy { JsonParser.parseString(String(body, Charsets.UTF_8)).asJsonObject }
        val args = mutableListOf<String>()
        /** Whether a path was matched: a matched path that answers no data answers null, not NOT_FOUND. */
        var matched = false
        val account: Account? = headers["authorization"]?.removePrefix("Bearer ")?.let { accounts.sessions[it] }
        val user: Account get() = account ?: throw ApiError("UNAUTHORIZED", Response.Status.UNAUTHORIZED)

        /** Matches [pattern] ('*' takes any one segment into args) and the method. */
        fun on(method: String, pattern: String): Boolean {
            val parts = pattern.split('/')
            if (method != this.method || parts.size != segments.size) return false
            if (parts.indices.any { parts[it] != "*" && parts[it] != segments[it] }) return false
            args.clear()
            args.addAll(parts.indices.filter { parts[it] == "*" }.map { segments[it] })
            matched = true
            return true
        }

        fun arg(i: Int) = args[i]
        fun long(i: Int) = args[i].toLongOrNull() ?: throw ApiError("NOT_FOUND", Response.Status.NOT_FOUND)
    }

    override fun openWebSocket(session: IHTTPSession): WebSocket = OrderSocket(this, session)

    override fun serveHttp(session: IHTTPSession): Response {
        val length = session.headers["content-length"]?.toIntOrNull() ?: 0
        val call = Call(session, session.inputStream.readNBytes(length))
        val (status, envelope) = try {
            when (val data = synchronized(this) { route(call) }) {
                is Response -> return data
                else -> Response.Status.OK to mapOf("ok" to true, "data" to data)
            }
        } catch (e: ApiError) {
            e.status to mapOf("ok" to false, "error" to e.error, "errorMessage" to e.errorMessage)
        }
        return newFixedLengthResponse(status, "application/json; charset=utf-8", gson.toJson(envelope))
    }

    private fun route(c: Call): Any? = accounts.route(c) ?: places.route(c) ?: orders.route(c)
        ?: payments.route(c) ?: helpDesk.route(c) ?: if (c.matched) null else throw ApiError("NOT_FOUND", Response.Status.NOT_FOUND)

    companion object {
        const val KEY_STORE = "stubs/ua/com/soltetec/server/localhost.p12"
        const val PASSWORD = "localhost"

        /** Dates go out in UTC, as yyyy-MM-dd'T'HH:mm:ss.SSS'Z'. */
        val gson = GsonBuilder().registerTypeAdapter(Date::class.java, JsonSerializer<Date> { date, _, _ ->
            JsonPrimitive(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date))
        }).create()

        /** Starts the server on [port] (443 for the app's own URLs) and returns it. */
        fun start(port: Int = 443, stepMillis: Long = 10_000): ApiServer =
            ApiServer(port, stepMillis).apply { start(0, false) }

        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.getOrNull(0)?.toInt() ?: 443, args.getOrNull(1)?.toLong() ?: 10_000)
            println("[api-server] listening on https://localhost:${server.listeningPort}")
        }
    }
}

fun JsonObject.str(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString

fun JsonElement?.list(): List<JsonElement> = this?.takeIf { it.isJsonArray }?.asJsonArray?.toList().orEmpty()
