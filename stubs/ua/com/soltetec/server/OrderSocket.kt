// Stand-in for the API server's order socket at /api/v1/client/ws: sends the client's orders as they change and the free cars of the server's own fleet near the point it reports.
package ua.com.soltetec.server

import com.google.gson.JsonParser
import fi.iki.elonen.NanoHTTPD
import fi.iki.elonen.NanoWSD
import java.io.IOException

/**
 * One connection of OrderSocketClient. A session that the server does not know is closed with 4001;
 * a connection without one is a guest's.
 */
class OrderSocket(private val server: ApiServer, session: NanoHTTPD.IHTTPSession) : NanoWSD.WebSocket(session) {
    private val bearer = session.headers["authorization"]?.removePrefix("Bearer ")
    val account: Account? = bearer?.let { server.accounts.sessions[it] }
    private val orderIds = session.headers["x-order-ids"].orEmpty().trim('[', ']').split(',').mapNotNull { it.trim().toLongOrNull() }

    override fun onOpen() {
        if (bearer != null && account == null) {
            sendFrame(NanoWSD.WebSocketFrame(NanoWSD.WebSocketFrame.OpCode.Close, true, byteArrayOf((4001 shr 8).toByte(), 4001.toByte())))
            return
        }
        server.sockets.add(this)
        val orders = synchronized(server) {
            server.orders.all.filter { it.account === account && (!it.isFinal || it.id in orderIds) }.map { server.orders.orderDto(it) }
        }
        send(mapOf("userId" to account?.id, "orders" to orders.takeIf { it.isNotEmpty() }))
    }

    /** Answers each location update with the free cars around the departure point, or around the client. */
    override fun onMessage(message: NanoWSD.WebSocketFrame) {
        val json = JsonParser.parseString(message.textPayload).asJsonObject
        val near = json["nearCars"]?.takeIf { it.isJsonObject }?.asJsonObject?.takeIf { it["lat"]?.isJsonNull == false }
            ?: json["loc"]?.asJsonObject ?: return
        val center = Spot(near["lat"].asDouble, near["lon"].asDouble)
        val cars = synchronized(server) { server.orders.freeDrivers(account) }.mapIndexed { i, driver ->
            mapOf("id" to driver.id, "lat" to center.lat + CAR_OFFSETS[i % CAR_OFFSETS.size].first,
                "lon" to center.lon + CAR_OFFSETS[i % CAR_OFFSETS.size].second, "bearing" to 90f * i)
        }
        send(mapOf("nearCars" to cars))
    }

    /** Sends [message] with the account's unread help desk count, which the app reads from every message. */
    fun send(message: Map<String, Any?>) {
        try {
            send(ApiServer.gson.toJson(message + ("unreadTicketMsgCount" to synchronized(server) { server.helpDesk.unread(account) })))
        } catch (e: IOException) {
            server.sockets.remove(this)
        }
    }

    override fun onClose(code: NanoWSD.WebSocketFrame.CloseCode?, reason: String?, initiatedByRemote: Boolean) {
        server.sockets.remove(this)
    }

    override fun onPong(pong: NanoWSD.WebSocketFrame) {}

    override fun onException(exception: IOException) {
        server.sockets.remove(this)
    }

    companion object {
        val CAR_OFFSETS = listOf(0.004 to 0.003, -0.003 to 0.005, 0.002 to -0.006)
    }
}
