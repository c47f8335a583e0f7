/*
 * Pushes client state over the server web socket. connect puts the cached send state in the query
 * string and current channel values in the headers, then hands the request to the shared OkHttp
 * client with a ServerWebSocketListener for this instance. pollLocation compares channel values
 * with the cached fields, updates them, calls sendLocationUpdate on each difference, and then
 * posts a LocationRunnable on mainHandler. reconnect clears the socket and cached coordinates, and
 * schedules a LocationRunnable with backoff unless stopped.
 */
package app.core2

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import app.debug.ServerSettingsNotifier
import app.fakehttp.ResponseDrainer
import app.mvi.ChanViewAction
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.WebSocket
import java.util.Date
import ua.com.soltetec.ClientApplication
import ua.com.soltetec.api.base.ApiRequest
import ua.com.soltetec.api.base.adapter.GsonUTCDateAdapter
import app.core3.DriverLocation
import ua.com.soltetec.executors.ServerConnectionService.AppVersionUpdate
import ua.com.soltetec.executors.ServerConnectionService.Departure
import ua.com.soltetec.executors.ServerConnectionService.LocationDto
import ua.com.soltetec.executors.ServerConnectionService.NearLocation
import ua.com.soltetec.executors.ServerConnectionService.OutMessageDto
import ua.com.soltetec.models.CitySelection
import ua.com.soltetec.models.CurrentLocation
import ua.com.soltetec.models.MessageCount
import ua.com.soltetec.models.OfferVersion
import ua.com.soltetec.models.User
import ua.com.soltetec.models.order.Order
import ua.com.soltetec.models.settings.Settings

/**
 * Keeps the server web socket connected and sends it location, city and order updates.
 */
class OrderSocketClient : ServerConnection {
    /**
     * Null means no open connection: pollLocation skips all comparisons and sendLocationUpdate
     * sends nothing while it is null; reconnect clears it.
     */
    var socket: WebSocket? = null
    /**
     * Every channel property is lateinit, so connect or pollLocation reading one before it is
     * assigned throws UninitializedPropertyAccessException.
     */
    lateinit var chanUser: ChanViewAction<User>
    lateinit var chanDeparture: ChanViewAction<Departure>
    lateinit var chanDeviceUID: ChanViewAction<String>
    lateinit var chanSettings: ChanViewAction<Settings>
    lateinit var chanLocation: ChanViewAction<CurrentLocation>
    lateinit var chanCity: ChanViewAction<CitySelection>
    lateinit var chanActiveOrder: ChanViewAction<Order>
    lateinit var chanSavedOrders: ChanViewAction<Array<Order>>
    lateinit var chanOrdersFromSocket: ChanViewAction<Array<Order>>
    lateinit var chanUnauthorized: ChanViewAction<Any>
    lateinit var chanServerAvailable: ChanViewAction<Boolean>
    lateinit var chanNewMessagesCount: ChanViewAction<MessageCount>
    lateinit var chanPartnerOfferVersion: ChanViewAction<OfferVersion>
    lateinit var chanDriverLocation: ChanViewAction<DriverLocation>
    lateinit var chanNearCars: ChanViewAction<Any>
    lateinit var chanAppUpdate: ChanViewAction<AppVersionUpdate>
    lateinit var chanChatUpdates: ChanViewAction<Any>
    val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Kept apart from mainHandler so reconnect can drop every pending reconnect callback without
     * cancelling location polling.
     */
    val reconnectHandler: Handler = Handler(Looper.getMainLooper())
    val gson: Gson = GsonBuilder().apply { registerTypeAdapter(Date::class.java, GsonUTCDateAdapter()) }.create()
    /**
     * reconnect restores -1 here so the next poll normally sees a change and resends coordinates.
     */
    var latitude: Double = -1.0
    var longitude: Double = -1.0
    var accuracy: Float = -1.0f
    /**
     * These fields hold the last state sent to the server and also fill connect's query string.
     */
    var noGps: Boolean = false
    var showMyLocation: Boolean = false
    var cityId: Int = 0
    var lastDeparture: Departure? = null
    var activeOrderId: Long? = null
    /**
     * When true, reconnect clears state but schedules no further attempt.
     */
    var stopped: Boolean = false
    var reconnectAttempts: Int = 0
    /**
     * When true, connect omits the Authorization header even for an authorized user.
     */
    var guestMode: Boolean = false

    fun connect() {
        // joinToString gives "[7, 9]" for ids 7 and 9, or "[]" when no orders are saved.
        val orderIds = chanSavedOrders.value.map { it.id }.toTypedArray()
        val location = chanLocation.value.location
        val request = Request.Builder().run {
            // With noGps false, cityId 5, showMyLocation true and activeOrderId 42 the query is
            // ?v=2&noGps=false&cityId=5&showMyLocation=true&activeOrderId=42; a null activeOrderId
            // drops the last parameter.
            url(ApiRequest.socketUrl + "?v=2&noGps=$noGps&cityId=$cityId&showMyLocation=$showMyLocation" + (activeOrderId?.let { "&activeOrderId=$it" } ?: ""))
            addHeader("X-ORDER-IDS", orderIds.joinToString(", ", "[", "]"))
            addHeader("X-UUID", chanDeviceUID.value)
            addHeader("X-APP-LANG", chanSettings.value.language.languageCode)
            addHeader("X-APP-VERSION", "5.34.1")
            // Coordinates here come straight from the location channel, without the zero mapping
            // that pollLocation applies.
            addHeader("X-LAT", location.latitude.toString())
            addHeader("X-LON", location.longitude.toString())
            addHeader("X-ACCURACY", location.accuracy.toString())
            addHeader("X-DEVICE-TYPE", "ANDROID")
            addHeader("X-PARTNER", "soltetec")

            if (chanUser.value.isAuthorized() && !guestMode) {
                addHeader("Authorization", "Bearer " + chanUser.value.sessionId)
            }

            build()
        }
        ClientApplication.client.newWebSocket(request, ServerWebSocketListener(this))
    }

    fun pollLocation() {
        if (socket != null) {
            val locationObj = chanLocation.value.location
            // an empty location is reported as zero coordinates
            val (lat, lon, acc) = when {
                locationObj.isZero -> Triple(0.0, 0.0, 0f)
                else -> Triple(locationObj.latitude, locationObj.longitude, locationObj.accuracy)
            }
            // A coordinate change also refreshes noGps, showMyLocation and cityId, so the checks
            // after it usually find nothing left to send for those fields.
            if (lat != latitude || lon != longitude || acc != accuracy) {
                latitude = lat
                longitude = lon
                accuracy = acc
                noGps = !chanLocation.value.enabled
                showMyLocation = chanSettings.value.showLocation
                cityId = chanCity.value.city.id
                sendLocationUpdate()
            }
            // noGps should be the inverse of enabled, so equality means the GPS state flipped; for
            // example, enabled true with noGps true sets noGps to false and sends.
            if (noGps == chanLocation.value.enabled) {
                noGps = !chanLocation.value.enabled
                showMyLocation = chanSettings.value.showLocation
                cityId = chanCity.value.city.id
                sendLocationUpdate()
            }
            if (showMyLocation != chanSettings.value.showLocation) {
                showMyLocation = chanSettings.value.showLocation
                cityId = chanCity.value.city.id
                sendLocationUpdate()
            }
            if (cityId != chanCity.value.city.id) {
                cityId = chanCity.value.city.id
                sendLocationUpdate()
            }
            // An empty active order counts as no active order, so its id becomes null.
            val activeOrder = chanActiveOrder.value.takeUnless { it.isEmpty() }?.id
            // Each check sends its own message, so independent changes such as a new active order
            // and a new departure produce two sends in one poll.
            if (activeOrder != activeOrderId) {
                activeOrderId = activeOrder
                sendLocationUpdate()
            }
            chanDeparture.value.let {
                // With no previous departure, a departure whose tariff and coordinates are all
                // null compares equal and sends nothing.
                if (it.tariff != lastDeparture?.tariff ||
                    it.latlon?.latitude != lastDeparture?.latlon?.latitude ||
                    it.latlon?.longitude != lastDeparture?.latlon?.longitude
                ) {
                    lastDeparture = it
                    sendLocationUpdate()
                }
            }
        }
        // Posted on every call, whether or not a socket is open, after LOCATION_SEND_DELAY
        // milliseconds.
        mainHandler.postDelayed(LocationRunnable(this, 1), LOCATION_SEND_DELAY)
    }

    fun sendLocationUpdate() {
        val location = LocationDto(latitude, longitude, accuracy)
        // A departure without a tariff is sent with an empty tariff string; with no departure,
        // nearLocation is null.
        val nearLocation = lastDeparture?.let {
            NearLocation(it.latlon?.latitude, it.latlon?.longitude, it.tariff ?: "")
        }
        val message = OutMessageDto(location, noGps, cityId, activeOrderId, showMyLocation, nearLocation)
        val json = gson.toJson(message)
        val webSocket = socket
        if (webSocket != null) {
            val request = webSocket.request()
            // Only when the web_socket_log preference is true, a POST copy of the socket request
            // carrying the JSON body goes to ResponseDrainer with a synthetic HTTP/2 200 response;
            // missing preferences count as false, and the message is sent either way.
            if (ServerSettingsNotifier.preferences?.getBoolean(
                    "web_socket_log",
                    false
                ) == true
            ) {
                val copy = request.newBuilder().post(
                    json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                ).build()
                val builder = Response.Builder().protocol(Protocol.HTTP_2).message("").request(request)
                ResponseDrainer.drain(
                    copy, builder.networkResponse(
                        Response.Builder().protocol(Protocol.HTTP_2).code(200).message("").request(request).build()
                    ).sentRequestAtMillis(System.currentTimeMillis() - 1)
                        .receivedResponseAtMillis(System.currentTimeMillis()).code(200).build()
                )
            }
            webSocket.send(json)
        }
    }

    companion object {
        const val LOCATION_SEND_DELAY = 3000L

        /**
         * Marks the server unavailable, drops the socket and resets the cached coordinates to -1
         * before deciding whether to retry.
         */
        fun reconnect(client: OrderSocketClient) {
            client.chanServerAvailable.update { false }
            client.socket = null
            client.latitude = -1.0
            client.longitude = -1.0
            client.accuracy = -1.0f
            if (!client.stopped) {
                client.reconnectAttempts++
                client.reconnectHandler.apply {
                    removeCallbacksAndMessages(null)
                    // back off after the first attempts, capped at 30 seconds
                    val delay = if (client.reconnectAttempts > 3) 3000L * (client.reconnectAttempts / 2) else 3000L
                    postDelayed(
                        LocationRunnable(client, 2),
                        if (delay > 30000L) 30000L else delay
                    )
                }
            }
        }
    }
}
