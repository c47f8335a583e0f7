package ua.com.soltetec.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test

/**
 * Sign-in, new order and tracking against the started server, with requests shaped as the app's
 * AuthRequest, ProceedRequest, EstimateRequest, CreateOrderRequest and OrderSocketClient send them.
 */
class ApiServerTest {

    @Test
    fun signInOrderAndTrackingAnswerFromWhatWasSent() {
        assertEquals("Requested", post("api/client/account/auth", json("""{"country":"UA","phone":"501112233","cityId":1}""")).str("status"))
        assertEquals("Error", post("api/client/account/auth/proceed", json("""{"country":"UA","phone":"501112233","code":1}""")).str("status"))
        val code = server.accounts.codes.getValue("UA501112233")
        val client = post("api/client/account/auth/proceed", json("""{"country":"UA","phone":"501112233","code":$code}""")).getAsJsonObject("client")
        assertEquals("501112233", client.getAsJsonObject("account").str("phone"))
        val session = client.str("sessionId")!!

        val messages = LinkedBlockingQueue<JsonObject>()
        val socket = http.newWebSocket(request("api/v1/client/ws?v=2", session).build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                messages.add(JsonParser.parseString(text).asJsonObject)
            }
        })
        messages.poll(5, TimeUnit.SECONDS)
        val estimate = get("api/v1/client/estimate?v=3&place1_lat=50.45&place1_lng=30.52&place2_lat=50.40&place2_lng=30.60&geocode=true", session)
        val distance = estimate.getAsJsonObject("route")["distance"].asLong
        assertEquals(Spot(50.45, 30.52).distanceTo(Spot(50.40, 30.60)), distance.toDouble(), 1.0)
        val comfort = estimate.getAsJsonArray("tariffs").map { it.asJsonObject }.first { it.str("id") == "COMFORT" }
        val form = FormBody.Builder().add("estimateToken", estimate.str("token")!!).add("tariff", "COMFORT")
            .add("services", """[{"id":"PET"}]""").add("paymentMethodId", "cash").add("tips", "0.0").add("v", "2").build()
        val order = post("api/v1/client/orders", form, session)
        assertEquals(comfort.getAsJsonObject("estimate")["cost"].asDouble + 20.0, order["cost"].asDouble, 0.0)
        assertEquals(50.40, order.getAsJsonObject("route").getAsJsonObject("place2")["lat"].asDouble, 0.0)

        val statuses = mutableListOf<String>()
        while (statuses.lastOrNull() != "COMPLETED") {
            val message = messages.poll(5, TimeUnit.SECONDS) ?: break
            message.getAsJsonArray("orders")?.map { it.asJsonObject }?.filter { it["id"].asLong == order["id"].asLong }
                ?.forEach { statuses.add(it.str("status")!!) }
        }
        socket.close(1000, null)
        assertEquals(listOf("ACCEPTED", "ARRIVED", "IN_PROGRESS", "COMPLETED"), statuses.dropWhile { it == "PROCESSING" })
    }

    @Test
    fun unknownSessionsAndCardPaymentsAreRefused() {
        val response = http.newCall(request("api/v1/client/orders", "unknown").post(FormBody.Builder().build()).build()).execute()
        assertEquals("UNAUTHORIZED", envelope(response).str("error"))

        val closed = LinkedBlockingQueue<Int>()
        http.newWebSocket(request("api/v1/client/ws?v=2", "unknown").build(), object : WebSocketListener() {
            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                closed.add(code)
                webSocket.close(code, null)
            }
        })
        assertEquals(4001, closed.poll(5, TimeUnit.SECONDS))

        post("api/client/account/auth", json("""{"country":"UA","phone":"504445566"}"""))
        val code = server.accounts.codes.getValue("UA504445566")
        val session = post("api/client/account/auth/proceed", json("""{"country":"UA","phone":"504445566","code":$code}"""))
            .getAsJsonObject("client").str("sessionId")!!
        http.newCall(request("api/v1/client/payment/card", null)
            .post(FormBody.Builder().add("s", session).add("number", "4111 1111 1111 1234").build()).build()).execute().close()
        val card = get("api/v1/client/payment?city=1", session).getAsJsonArray("methods").map { it.asJsonObject }.single { it.str("type") == "VISA" }
        assertEquals("**** 1234", card.str("cardMask"))
        val token = get("api/v1/client/estimate?v=3&place1_lat=50.45&place1_lng=30.52&place2_lat=50.46&place2_lng=30.50", session).str("token")!!
        val order = post("api/v1/client/orders", FormBody.Builder().add("estimateToken", token).add("tariff", "ECONOMY")
            .add("services", "[]").add("paymentMethodId", card.str("id")!!).build(), session)
        assertEquals("CARD_FAILED", order.str("status"))
    }

    private fun json(text: String) = text.toRequestBody("application/json; charset=utf-8".toMediaType())

    private fun request(path: String, session: String?) = Request.Builder().url("https://localhost:${server.listeningPort}/$path")
        .apply { if (session != null) addHeader("Authorization", "Bearer $session") }

    private fun get(path: String, session: String? = null) = data(http.newCall(request(path, session).build()).execute())

    private fun post(path: String, body: RequestBody, session: String? = null) =
        data(http.newCall(request(path, session).post(body).build()).execute())

    private fun envelope(response: Response) = response.use { JsonParser.parseString(it.body!!.string()).asJsonObject }

    private fun data(response: Response): JsonObject = envelope(response).also { assertTrue(it.toString(), it["ok"].asBoolean) }.getAsJsonObject("data")

    companion object {
        lateinit var server: ApiServer
        lateinit var http: OkHttpClient

        @BeforeClass
        @JvmStatic
        fun start() {
            server = ApiServer.start(0, 50)
            http = OkHttpClient()
        }

        @AfterClass
        @JvmStatic
        fun stop() = server.stop()
    }
}
