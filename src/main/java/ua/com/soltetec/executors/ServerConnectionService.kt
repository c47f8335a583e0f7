/*
 * Holds the data shapes for a message exchange with a server: an outgoing message reports the
 * device location, city, active order and an optional near-car query, and an incoming message
 * returns orders, profile, nearby cars, message counters, app version flags and order chat state.
 * Every field of the incoming message has a default, so any it omits stays null, zero or false.
 * Transfer classes turn into app models through toModel, which maps nullable values onto non-null
 * ones.
 */
package ua.com.soltetec.executors

import androidx.annotation.Keep
import app.map2.LatLon
import ua.com.soltetec.api.account.auth.AuthRequest
import ua.com.soltetec.api.order.CreateOrderRequest
import ua.com.soltetec.models.order.chat.ChatUpdates

class ServerConnectionService {
    @Keep
    internal data class LocationDto(
        val lat: Double,
        val lon: Double,
        val accuracy: Float
    )

    @Keep
    internal data class NearLocation(
        val lat: Double?,
        val lon: Double?,
        val tariff: String
    )

    /**
     * Incoming message
     *
     * @property userId User Id
     * @property orders Orders list
     * @property profile User profile
     * @property nearCars Near cars list
     * @property driverLat latitude
     * @property driverLon Longitude
     * @property hasOrderInProgress true if an order is in progress
     */
    @Keep
    internal data class InMessageDto(
        val userId: String? = null,
        val orders: List<CreateOrderRequest.OrderDto>? = null,
        val profile: AuthRequest.AccountDto? = null,
        val nearCars: List<NearCarDto>? = null,
        val nearCarsHistory: Map<String, List<NearCarDto>>? = null,
        val profileChanged: Boolean = false,
        val driverLat: Double = 0.0,
        val driverLon: Double = 0.0,
        val hasOrderInProgress: Boolean? = null,
        val totalMsgCount: Int = 0,
        val unreadMsgCount: Int = 0,
        val unreadTicketMsgCount: Int = 0,
        val appVersion: String? = null,
        val updateAvailable: Boolean? = false,
        val updateRequired: Boolean? = false,
        val orderChat: OrderChatDto? = null,
        val partnerPrivacyPolicyVersion: Int? = null,
    )

    /**
     * Unlike the matching nullable flags of the incoming message, both update flags here are
     * non-null and default to false.
     */
    @Keep
    data class AppVersionUpdate(
        val showed: Boolean = false,
        val appVersion: String? = null,
        val updateAvailable: Boolean = false,
        val updateRequired: Boolean = false
    )

    /**
     * The location is always required, while the active order id and the near-car query may be
     * null.
     */
    @Keep
    internal data class OutMessageDto(
        val loc: LocationDto,
        val noGps: Boolean,
        val cityId: Int,
        val activeOrderId: Long?,
        val showMyLocation: Boolean,
        val nearCars: NearLocation?
    )

    @Keep
    internal data class OrderChatDto(
        val orderId: Long?,
        val unread: Int?,
        val readMessageIds: List<Long?>?
    ) {
        // A missing orderId becomes -1 and a missing list becomes empty; null entries are dropped,
        // so [3, null, 5] yields [3, 5], while unread passes through even when null.
        fun toModel() = ChatUpdates(
            orderId ?: -1,
            unread,
            readMessageIds?.filterNotNull() ?: listOf()
        )
    }

    @Keep
    internal data class NearCarDto(
        val id: String,
        val lat: Double,
        val lon: Double,
        val bearing: Float,
    ) {
        /**
         * Copies the id and bearing and packs lat and lon into one LatLon.
         */
        fun toModel(): NearCar = NearCar(
            id = id,
            latlon = LatLon(latitude = lat, longitude = lon),
            bearing = bearing
        )
    }

    @Keep
    data class NearCar(
        val id: String,
        val latlon: LatLon,
        val bearing: Float
    )

    @Keep
    data class Departure(
        val tariff: String? = null,
        val latlon: LatLon? = null
    ) {
        /**
         * True when either field is missing; isNotEmpty is its exact negation, so a tariff with no
         * latlon counts as empty.
         */
        val isEmpty: Boolean
            get() = tariff == null || latlon == null
        val isNotEmpty: Boolean
            get() = tariff != null && latlon != null
    }
}
