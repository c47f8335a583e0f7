/*
 * Handles the order server's WebSocket. Each text frame is parsed and its parts are fanned out
 * into the state channels held by the OrderSocketClient owner. onOpen stores the live socket and
 * resets the retry count, and both onFailure and onClosed call OrderSocketClient.reconnect. When
 * the stored preference web_socket_log is on, incoming frames and failures are also wrapped in
 * synthetic HTTP responses and passed to ResponseDrainer, so they can be inspected like ordinary
 * HTTP traffic.
 */
package app.core2

import app.debug.ServerSettingsNotifier
import app.core3.DriverLocation
import app.fakehttp.ResponseDrainer
import app.map2.LatLon
import okhttp3.Headers
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import app.services.MobileServices
import ua.com.soltetec.executors.ServerConnectionService.InMessageDto
import ua.com.soltetec.models.MessageCount
import ua.com.soltetec.models.order.Order
import java.net.HttpURLConnection

class ServerWebSocketListener(private val owner: OrderSocketClient) : WebSocketListener() {
    override fun onOpen(webSocket: WebSocket, response: Response) {
        MobileServices.getAnalytics().setCustomKey("socket", "on")
        // The retry count is reset only here, once the server has accepted the connection.
        owner.reconnectAttempts = 0
        owner.chanServerAvailable.update { _ -> true }
        owner.socket = webSocket
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        val request = webSocket.request()
        val prefs = ServerSettingsNotifier.preferences
        // If there is no preferences object, logging counts as off.
        val debugRequest = prefs?.getBoolean("web_socket_log", false) ?: false
        if (debugRequest) {
            // The frame text becomes the body of a fake 200 response with a JSON content type, and
            // its send time is set one millisecond before its receive time.
            val response = Response.Builder()
                    .protocol(Protocol.HTTP_2)
                    .headers(Headers.headersOf("content-type", "application/json; charset=utf-8"))
                    .message("")
                    .request(request)
                    .networkResponse(Response.Builder().protocol(Protocol.HTTP_2).code(HttpURLConnection.HTTP_OK).message("").request(request).build())
                    .sentRequestAtMillis(System.currentTimeMillis() - 1)
                    .receivedResponseAtMillis(System.currentTimeMillis())
                    .code(HttpURLConnection.HTTP_OK)
                    .body(text.toResponseBody())
                    .build()
            ResponseDrainer.drain(request, response)
        }
        val message = owner.gson.fromJson(text, InMessageDto::class.java)
        // A null orders field leaves the channel unchanged, while a present list, even an empty
        // one, replaces all orders.
        message.orders?.let { x ->
            owner.chanOrdersFromSocket.update { _ ->
                var list: MutableList<Order> = mutableListOf()
                x.forEach { orderDto -> list.add(orderDto.toModel()) }
                list.toTypedArray()
            }
        }
        val chat = message.orderChat
        if (chat != null) {
            owner.chanChatUpdates.update { _ -> chat.toModel() }
        }
        LatLon(message.driverLat, message.driverLon).let { driverLocation ->
            if (driverLocation.isNotZero) {
                owner.chanDriverLocation.update { _ ->
                    DriverLocation(driverLocation)
                }
            }
        }
        if (message.profileChanged && message.profile != null) {
            // A profile change applies only to a signed-in user. The user id falls back to the
            // current one when the message carries none, and uid and session id are kept.
            if (owner.chanUser.value.isAuthorized()) {
                owner.chanUser.update { user -> message.profile.createUser(message.userId ?: user.id, user.uid, user.sessionId) }
                owner.chanPartnerOfferVersion.update { offer -> offer.copy(message.profile.lastPrivacyPolicyVersion) }
            }
        }
        val new = MessageCount(message.unreadMsgCount, message.unreadTicketMsgCount)
        // The counts are compared with equals first, so observers are notified only when a count
        // changes.
        if (owner.chanNewMessagesCount.value != new) {
            owner.chanNewMessagesCount.update { current -> new }
        }
        // This is replaced on every message, and missing update flags read as false.
        owner.chanAppUpdate.update { state ->
            state.copy(appVersion = message.appVersion, updateAvailable = message.updateAvailable ?: false, updateRequired = message.updateRequired ?: false)
        }
        message.nearCars?.let { list ->
            owner.chanNearCars.update { _ -> list.map { it.toModel() }.toTypedArray() }
        }
        // The partner offer version may already have been set above from the profile; when both
        // are present, this later value wins.
        message.partnerPrivacyPolicyVersion?.let { ver ->
            val version = ver.toInt()
            owner.chanPartnerOfferVersion.update { offer ->
                offer.copy(version)
            }
        }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        MobileServices.getAnalytics().setCustomKey("socket", "fail")
        val request = webSocket.request()
        val prefs = ServerSettingsNotifier.preferences
        val debugRequest = prefs != null && prefs.getBoolean("web_socket_log", false)
        if (debugRequest) {
            val incompleteResponse = Response.Builder()
                    .protocol(Protocol.HTTP_2)
                    .message(t.message ?: "")
                    .request(request)
            // The failure is logged as a 503 whose message is the exception text, or empty when
            // there is none.
            val response = Response.Builder()
                    .protocol(Protocol.HTTP_2)
                    .code(HttpURLConnection.HTTP_UNAVAILABLE)
                    .message(t.message ?: "")
                    .request(request)
                    .build()
            incompleteResponse.networkResponse(response)
                    .sentRequestAtMillis(System.currentTimeMillis() - 1)
                    .receivedResponseAtMillis(System.currentTimeMillis())
                    .code(HttpURLConnection.HTTP_UNAVAILABLE)
            ResponseDrainer.drain(request, incompleteResponse.build())
        }
        OrderSocketClient.reconnect(owner)
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        // Answers the server's close with the same code to complete the close handshake.
        webSocket.close(code, null)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        MobileServices.getAnalytics().setCustomKey("socket", "off")
        // reconnect is called before the 4001 check, so guest mode is set only after it returns.
        OrderSocketClient.reconnect(owner)
        // the server closes with 4001 when the user is not signed in
        if (code == 4001) {
            owner.guestMode = true
            owner.chanUnauthorized.update { Unit }
        }
    }
}
