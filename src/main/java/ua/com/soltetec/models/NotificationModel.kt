/*
 * Models the notifications the app shows as a sealed hierarchy with four cases: an order event, an
 * order status snapshot, a plain message and an empty case. Factory methods in the companion build
 * these from an Order or from raw strings, filling any gaps with defaults and UiText resources.
 * createGson builds a Gson that writes and reads any NotificationModel polymorphically and stores
 * Uri values as strings. fromExtras turns an Android Bundle back into a model, either by parsing a
 * serialized model with that Gson or by assembling a Message from separate string extras.
 */
package ua.com.soltetec.models

import android.net.Uri
import android.os.Bundle
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory
import ua.com.soltetec.api.image.ImageRequest
import ua.com.soltetec.client.R
import ua.com.soltetec.models.order.Order
import ua.com.soltetec.notifications.RemoteMessageAction
import ua.com.soltetec.notifications.RemoteMessageType
import com.google.android.gms.internal.measurement.PriceFormatter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.SerializedName
import app.session2.StringArgs as UiText
import java.lang.reflect.Type

/**
 * Each subtype overrides id with its own default, and only Empty keeps the base value of an empty
 * string.
 */
sealed class NotificationModel(@SerializedName("parent_id") open val id: String = "") {

    companion object {
        /**
         * A null title falls back to the app name resource, and the body is wrapped as given. The
         * Message keeps its default id "MESSAGE", so every message built here shares that id,
         * while order chat messages get a per-order id.
         */
        fun createMessage(
            title: String?,
            body: String,
            image: Uri?,
            type: RemoteMessageType?,
            action: RemoteMessageAction?,
            broadcastId: String? = null,
            messageId: String? = null
        ) = Message(
            title = title?.let { UiText(it) } ?: UiText(R.string.app_name),
            body = UiText(body),
            image = image,
            messageType = type,
            messageAction = action,
            broadcastId = broadcastId,
            messageId = messageId
        )

        /**
         * A message of the order's chat, grouped under "ORDER_CHAT_" and the order id.
         */
        fun createOrderChatMessage(title: String, message: String, orderId: Long) =
            Message(id = "ORDER_CHAT_$orderId", title = UiText(title), body = UiText(message))

        /**
         * Returns an event only for DISPATCHER_CANCELED, and any other status, including a null
         * one, gives null. The event's id is the order id as text, and its title is the last route
         * point's address name or UiText.EMPTY.
         */
        fun createOrderEvent(order: Order): OrderEvent? =
            if (order.status == ua.com.soltetec.models.order.OrderStatus.DISPATCHER_CANCELED) OrderEvent(
                order.id.toString(), order.id, order.version, order.route.last()?.addressName
                    ?: UiText.EMPTY, OrderEvent.Companion.Type.DISPATCHER_CANCELED
            )
            else null

        /**
         * The id is the order id as text, so all statuses of one order share an id. A null status
         * becomes CREATION with the title R.string.terms_tech_empty. A missing driver gives an
         * empty phone number and a null car colour. isFinished is true only for a COMPLETED order
         * that also has needToCheck set.
         */
        fun createOrderStatus(order: Order, arriving: Boolean = false): OrderStatus =
            OrderStatus(
                id = order.id.toString(),
                orderId = order.id,
                version = order.version,
                status = order.status ?: ua.com.soltetec.models.order.OrderStatus.CREATION,
                driverPhoneNumber = order.driver?.phone ?: "",
                title = order.status?.statusTextResId ?: R.string.terms_tech_empty,
                isPaidIdleInProgress = order.flags.idlePaid,
                carColorResId = order.driver?.car?.carColorResId,
                carWithNumber = (order.driver?.car?.brand
                    ?: (order.driver?.car?.model ?: "") + (order.driver?.car?.number ?: ""))
                    .let {
                        // The joined string only decides whether a car line is shown. The shown
                        // text comes from the format resource, with brand, model and number passed
                        // separately, each "" when absent.
                        if (it.isNotEmpty())
                            UiText(
                                R.string.ui_notification_carWithNumber,
                                order.driver?.car?.brand ?: "",
                                order.driver?.car?.model ?: "",
                                order.driver?.car?.number ?: ""
                            )
                        else UiText.EMPTY
                    },
                carPhoto = ImageRequest.getUrl(
                    order.driver?.car?.image
                        ?: order.driver?.car?.imageSide
                ),
                finishPoint = if (order.route.last()?.addressName != null)
                    order.route.last()?.addressName ?: UiText.EMPTY
                else
                    UiText(R.string.ui_myTrips_aroundTown),
                price = PriceFormatter.formatPrice(order.cost, order.currency),
                paymentMethodIconResId = order.options.paymentMethod.type.iconId,
                isArriving = arriving,
                canAddTips = order.clientFeedbackCustomTips != null,
                isFinished = order.status == ua.com.soltetec.models.order.OrderStatus.COMPLETED && order.needToCheck
            )

        /**
         * Builds a new Gson on every call, including once per fromExtras parse.
         */
        fun createGson(): Gson {
            // With no field name given, the factory writes and reads a "type" property holding the
            // subtype's simple name, such as "OrderStatus". JSON without that property fails to
            // parse with JsonParseException.
            val notificationAdapter: RuntimeTypeAdapterFactory<NotificationModel> =
                RuntimeTypeAdapterFactory.of(NotificationModel::class.java)
                    .registerSubtype(OrderStatus::class.java)
                    .registerSubtype(OrderEvent::class.java)
                    .registerSubtype(Message::class.java)

            // Makes a Uri travel as its string form and parses it back from that string.
            class UriTypeAdapter : JsonSerializer<Uri>,
                JsonDeserializer<Uri> {

                override fun deserialize(
                    json: JsonElement?,
                    typeOfT: Type?,
                    context: JsonDeserializationContext?
                ): Uri = Uri.parse(json?.asString.toString())

                // Written as a JSON string primitive, which deserialize reads back through
                // asString.
                override fun serialize(
                    src: Uri?,
                    typeOfSrc: Type?,
                    context: JsonSerializationContext?
                ): JsonElement = JsonPrimitive(src.toString())

            }

            val builder = GsonBuilder()
            // register the polymorphic factory and the Uri adapter
            builder.registerTypeAdapterFactory(notificationAdapter)
            // Gives Message.image the string adapter, so the image round-trips as text.
            builder.registerTypeAdapter(Uri::class.java, UriTypeAdapter())
            return builder.create()
        }

        /**
         * The serialized-model extra wins over the plain "type" extras when both are present. A
         * null string, or a parse that throws IllegalStateException or JsonParseException, returns
         * null and does not fall back to the "type" branch. Other exceptions propagate.
         */
        fun fromExtras(extras: Bundle): NotificationModel? {
            // Branches are checked in order, so the serialized-model key is tried before "type".
            when {
                extras.containsKey("ua.com.soltetec.EXTRA_BUNDLE_NOTIFICATION_BODY") ->
                    extras.getString("ua.com.soltetec.EXTRA_BUNDLE_NOTIFICATION_BODY")?.let {
                        try {
                            // Because let is inline, this return exits fromExtras itself. When an
                            // exception is caught, let yields Unit instead, and control falls
                            // through to the final null.
                            return createGson().fromJson(it, NotificationModel::class.java)
                        } catch (e: IllegalStateException) {
                        } catch (e: JsonParseException) {
                        }
                    }
                // A missing title falls back to the app name, and a missing "message" extra
                // becomes an empty body.
                extras.containsKey("type") -> {
                    val type: String? = extras.getString("type")
                    val title: String? = extras.getString("title")
                    val body: String? = extras.getString("message")
                    val image: String? = extras.getString("image")
                    val action: String? = extras.getString("action")
                    return createMessage(
                        title, body ?: "",
                        image?.let { Uri.parse(it) },
                        if (type != null) try {
                            // Matching is exact and case-sensitive, so a name with the wrong case,
                            // or an unknown name, becomes null instead of failing the whole
                            // message.
                            RemoteMessageType.valueOf(type)
                        } catch (e: IllegalArgumentException) {
                            null
                        } else null,
                        if (action != null) try {
                            // Unknown action names become null in the same way as the type.
                            RemoteMessageAction.valueOf(action)
                        } catch (e: IllegalArgumentException) {
                            null
                        } else null
                    )
                }
            }
            // Reached when neither key is present or when the serialized branch yielded nothing.
            return null
        }
    }

    /**
     * The event type defaults to ARRIVING when it is not supplied, as with an instance parsed from
     * JSON that omits it.
     */
    data class OrderEvent(
        override val id: String = "",
        val orderId: Long = 0L,
        val version: Long = 0L,
        val title: UiText = UiText.EMPTY,
        val orderEventType: Companion.Type = Companion.Type.ARRIVING
    ) : NotificationModel() {

        companion object {
            /**
             * Each type carries the text and the icon shown for it, and both constants use the
             * same drawable.
             */
            enum class Type(val message: UiText, val iconId: Int) {
                DISPATCHER_CANCELED(
                    UiText(R.string.ui_order_statusCanceledByDispatcher),
                    R.drawable.ic_taxi
                ),
                ARRIVING(UiText(R.string.ui_notification_carIsAboutToArrive), R.drawable.ic_taxi)
            }
        }
    }

    /**
     * isFinished defaults to true here, whereas createOrderStatus computes it from the order.
     */
    data class OrderStatus(
        override val id: String = "",
        val orderId: Long = 0L,
        val version: Long = 0L,
        val driverPhoneNumber: String = "",
        val status: ua.com.soltetec.models.order.OrderStatus = ua.com.soltetec.models.order.OrderStatus.CREATION,
        val isArriving: Boolean = false,
        val title: Int = 0,
        val isPaidIdleInProgress: Boolean = false,
        val carColorResId: Int? = null,
        val carWithNumber: UiText = UiText.EMPTY,
        val carPhoto: String? = null,
        val finishPoint: UiText = UiText.EMPTY,
        val price: String = "",
        val paymentMethodIconResId: Int = 0,
        val canAddTips: Boolean = false,
        val isFinished: Boolean = true
    ) : NotificationModel() {

        /**
         * Compares only a subset of fields, so statuses differing just in version, phone, car
         * details, photo, finish point, title or payment icon count as the same. Example: order 42
         * with the same status and flags, but price "100" against "120", gives false.
         */
        fun isTheSameAs(model: OrderStatus): Boolean =
            model.orderId == orderId
                    && model.status == status
                    && model.isArriving == isArriving
                    && model.isPaidIdleInProgress == isPaidIdleInProgress
                    && model.canAddTips == canAddTips
                    && model.price == price
                    && model.isFinished == isFinished

    }

    /** No notification. */
    object Empty : NotificationModel()

    /**
     * The default id "MESSAGE" and the app-name title apply whenever the caller or the parsed JSON
     * leaves these fields out.
     */
    data class Message(
        override val id: String = "MESSAGE",
        val title: UiText = UiText(R.string.app_name),
        val body: UiText = UiText.EMPTY,
        val image: Uri? = null,
        val messageType: RemoteMessageType? = null,
        val messageAction: RemoteMessageAction? = null,
        val broadcastId: String? = null,
        val messageId: String? = null
    ) : NotificationModel()
}
