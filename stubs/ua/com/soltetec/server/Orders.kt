// Stand-in for the API server's orders and fleet: estimates priced from the route's points, orders given a driver from the server's own short list and moved through their statuses over the socket, changes that the driver confirms, refused drivers, trip history, templates, order chat, reviews, blacklist, and the tips and payment links that a test sets on an order.
package ua.com.soltetec.server

import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.roundToLong

/** A tariff of the server: a base fare with the distance past [includedKm] and the time priced on top; a delivery ([passengers] null) takes no passengers. */
class Tariff(val id: String, val name: String, val color: Int, val base: Double, val perKm: Double, val perMinute: Double, val includedKm: Double,
    val passengers: Int? = 4)

/** An order option with its extra cost. */
class Service(val id: String, val name: String, val cost: Double)

/** A driver of the server's own fleet. */
class Driver(val id: String, val name: String, val phone: String, val brand: String, val model: String, val number: String, val color: Int, val year: Int)

/** A route priced for the app, kept under its token until an order is made from it. */
class Estimate(val points: List<Spot>, val city: City)

/** A message of an order's chat, in GetChatMessages' codes (type 1 text, 2 image, 3 location, 4 event; sender 1 client, 2 driver, 3 system). */
class ChatMessage(val id: Long, val type: Int, val sender: Int, val text: String?, val imageIds: List<String>?, val location: Spot?, val orderEvent: String?) {
    val created = System.currentTimeMillis()
    var status = if (sender == 3) 3 else 2
}

/** An order of one account and all that happens to it. */
class Order(val id: Long, val account: Account, val city: City, var route: List<Spot>, val tariff: Tariff, val form: Map<String, String>) {
    var services = listOf<Service>()
    var paymentMethodId = form["paymentMethodId"].orEmpty()
    var paymentType = "CASH"
    var comment = form["comment"].orEmpty()
    var porch = form["porch"]?.toIntOrNull()
    var tips = form["tips"]?.toDoubleOrNull() ?: 0.0
    var externalName = form["externalName"]
    var externalPhone = form["externalPhone"]
    var status = "PROCESSING"
    var driver: Driver? = null
    /** The tip amounts that the check offers, and the driver's bank links (type to address) and cards for paying by card. */
    var customTips: List<Double>? = null
    var paymentLinks = mapOf<String, String>()
    var driverCards = listOf<String>()
    /** Drivers that the client refused for this order. */
    val refused = mutableSetOf<Driver>()
    var driverAt: Spot? = null
    val created = Date()
    var updated = created
    val times = mutableMapOf<String, Date>()
    var version = 1L
    var rating: Int? = null
    var ratingComment: String? = null
    var ratingOptions = 0
    var cancelReason: String? = null
    var changeApproved: Boolean? = null
    /** Whether the client has cancelled the changes that wait for the driver. */
    var changesCancelled = false
    var hidden = false
    var chatEnable = true
    /** The promo screen that the app offers once the trip is rated: the lottery, or the social networks. */
    var showScreenConversion = false
    var showScreenSupportBusiness = false
    val chat = mutableListOf<ChatMessage>()
    val isFinal get() = status in FINAL

    companion object {
        val FINAL = setOf("COMPLETED", "CLIENT_CANCELED", "DISPATCHER_CANCELED", "DRIVER_CANCELED", "TIMER_CANCELED", "NO_DRIVERS_AVAILABLE", "CARD_FAILED")
    }
}

/** Estimate, order, history, template, chat, review and blacklist paths, and the order's progress. */
class Orders(private val server: ApiServer) {
    val all = mutableListOf<Order>()
    private val estimates = mutableMapOf<String, Estimate>()
    val templates = mutableMapOf<Account, MutableList<JsonObject>>()
    val blacklist = mutableMapOf<Account, MutableMap<String, String>>()
    private var nextId = 1000L
    private var nextMessageId = 1L
    /** How long the driver takes to confirm a change. */
    var confirmMillis = CONFIRM_MILLIS

    fun route(c: ApiServer.Call): Any? = when {
        c.on("GET", "api/v1/client/estimate") -> estimate(c)
        c.on("POST", "api/v1/client/orders") -> create(c)
        c.on("GET", "api/v1/client/orders/*") -> orderDto(order(c))
        c.on("DELETE", "api/v1/client/orders/*") -> order(c).let { if (!it.isFinal) move(it, "CLIENT_CANCELED"); orderDto(it) }
        c.on("POST", "api/v1/client/orders/*") -> action(c, order(c))
        c.on("GET", "api/v1/client/orders/*/driver/fullinfo") -> fullInfo(order(c))
        c.on("GET", "api/v1/client/orders/*/paymentlinks") -> order(c).let { order ->
            mapOf("links" to order.paymentLinks.map { (type, link) -> mapOf("type" to type, "link" to link) }, "cards" to order.driverCards)
        }
        c.on("GET", "api/v1/client/orders/*/driver/reviews") -> reviews(c, order(c))
        c.on("POST", "api/v1/client/orders/*/blacklist") -> order(c).let { order ->
            blacklist.getOrPut(c.user) { mutableMapOf() }[order.driver?.id ?: throw ApiServer.ApiError("NO_DRIVER")] = c.form["comment"].orEmpty()
            null
        }
        c.on("POST", "api/v1/client/orders/*/cancelreason") -> order(c).let {
            it.cancelReason = listOfNotNull(c.form["cancelReasonId"], c.form["comment"]).joinToString(": ")
            null
        }
        c.on("GET", "api/v1/client/cancelreasons") -> CANCEL_REASONS.mapIndexed { i, reason ->
            mapOf("id" to i + 1, "reason" to reason, "isAdditionalTextRequest" to (i == CANCEL_REASONS.lastIndex))
        }
        c.on("GET", "api/v1/client/blacklist") -> blacklist[c.user].orEmpty().map { (id, comment) ->
            val driver = DRIVERS.first { it.id == id }
            mapOf("id" to id, "name" to driver.name, "rating" to rating(driver), "comment" to comment)
        }
        c.on("POST", "api/v1/client/blacklist/*") -> blacklist[c.user]?.replace(c.arg(0), c.form["comment"].orEmpty()) != null
        c.on("DELETE", "api/v1/client/blacklist/*") -> blacklist[c.user]?.remove(c.arg(0)) != null
        c.on("GET", "api/v1/client/history") -> history(c)
        c.on("DELETE", "api/v1/client/history") -> {
            trips(c.user, c.query["city"]?.toIntOrNull()).forEach { it.hidden = true }
            null
        }
        c.on("GET", "api/v1/client/history/*") -> orderDto(order(c))
        c.on("DELETE", "api/v1/client/history/*") -> { order(c).hidden = true; null }
        c.on("POST", "api/v1/client/history/*/report") -> { println("[api-server] trip report of order ${order(c).id} to ${c.user.email}"); emptyMap<String, Any>() }
        c.on("POST", "api/v1/client/templates") -> {
            c.json.addProperty("id", UUID.randomUUID().toString())
            c.json.addProperty("created", System.currentTimeMillis())
            templates.getOrPut(c.user) { mutableListOf() }.add(c.json)
            null
        }
        c.on("DELETE", "api/v1/client/templates/*") -> { templates[c.user]?.removeAll { it.str("id") == c.arg(0) }; null }
        c.on("GET", "api/client/order/chat/*") -> mapOf("messages" to order(c).chat.reversed().map { chatDto(it) })
        c.on("POST", "api/client/order/chat/*") -> order(c).let { order ->
            val location = c.json["location"]?.takeIf { it.isJsonObject }?.asJsonObject?.let { Spot(it["lat"].asDouble, it["lon"].asDouble) }
            val imageIds = c.json["imageIds"].list().map { it.asString }.takeIf { it.isNotEmpty() }
            val type = if (location != null) 3 else if (imageIds != null) 2 else 1
            val message = ChatMessage(nextMessageId++, type, 1, c.json.str("text"), imageIds, location, null)
            order.chat.add(message)
            mapOf("message" to chatDto(message))
        }
        c.on("POST", "api/client/order/chat/*/read") -> order(c).let { order ->
            val ids = c.json["ids"].list().map { it.asLong }
            order.chat.filter { it.id in ids && it.status == 2 }.forEach { it.status = 1 }
            null
        }
        c.on("POST", "api/client/order/chat/*/lock") -> order(c).let { order ->
            order.chatEnable = false
            order.chat.add(ChatMessage(nextMessageId++, 4, 3, null, null, null, "ClientCloseOrderChat"))
            null
        }
        c.on("GET", "api/client/stats/*") -> stats(c.user, c.arg(0).toInt())
        else -> null
    }

    private fun order(c: ApiServer.Call): Order = c.long(0).let { id -> all.firstOrNull { it.id == id && it.account === c.user } }
        ?: throw ApiServer.ApiError("NOT_FOUND")

    /** Prices every tariff for the distance and time of the given points. */
    private fun estimate(c: ApiServer.Call): Any {
        val points = (1..5).mapNotNull { i ->
            c.query["place${i}_lat"]?.toDoubleOrNull()?.let { lat -> Spot(lat, c.query["place${i}_lng"]?.toDoubleOrNull() ?: 0.0) }
        }
        val estimate = Estimate(points, server.places.cityAt(points.firstOrNull()))
        val token = UUID.randomUUID().toString()
        estimates[token] = estimate
        val free = freeDrivers(c.account).isNotEmpty()
        return mapOf(
            "cityId" to estimate.city.id, "city" to estimate.city.name, "currencyCode" to Accounts.CURRENCY,
            "countryCode" to City.COUNTRY, "balance" to 0.0, "defaultTariff" to TARIFFS[0].id, "tzOffset" to estimate.city.tzOffset,
            "tariffs" to TARIFFS.map { tariff ->
                mapOf("id" to tariff.id, "color" to tariff.color, "name" to tariff.name, "description" to "", "details" to mapOf(
                    "costBase" to tariff.base, "costPerDistance" to tariff.perKm, "costPerDistanceSuburb" to tariff.perKm,
                    "costPerMinute" to tariff.perMinute, "perMinute" to tariff.perMinute, "distanceBase" to tariff.includedKm,
                    "costWaypoint" to WAYPOINT_COST, "passengers" to tariff.passengers, "defaultPassengers" to tariff.passengers?.let { 1 }
                ), "estimate" to mapOf("cost" to cost(tariff, points), "tips" to 0.0, "minTips" to 0.0, "maxTips" to MAX_TIPS,
                    "tipsInc" to TIPS_STEP, "eta" to if (free) ARRIVAL_MINUTES else 0),
                    "services" to SERVICES.map { serviceDto(it) })
            },
            "paymentMethods" to server.payments.methods(c.account), "donations" to (c.account?.donations == true),
            "welcomePromo" to estimate.city.welcomePromo?.takeIf { promo -> all.count { it.account === c.account && it.status == "COMPLETED" } < promo.trips }?.dto(estimate.city),
            "debt" to c.account?.debt?.times(100),
            "route" to mapOf("distance" to distance(points), "duration" to duration(points), "polyline" to polyline(points),
                "places" to if (c.query["geocode"] == "true") points.map { server.places.placeDto(it) } else null),
            "token" to token
        )
    }

    /** Makes the order from the estimate that the app names by its token; a card payment answers unpaid, and an account with a debt is refused. */
    private fun create(c: ApiServer.Call): Any {
        val account = c.user
        if (account.debt > 0) throw ApiServer.ApiError("ORDER_CREATE_UNPAID_DEBT", errorMessage = "Pay for the unpaid trip first")
        val estimate = estimates[c.form["estimateToken"]] ?: throw ApiServer.ApiError("ESTIMATE_EXPIRED")
        if (estimate.points.isEmpty()) throw ApiServer.ApiError("INVALID_ROUTE")
        val tariff = TARIFFS.firstOrNull { it.id == c.form["tariff"] } ?: TARIFFS[0]
        val order = Order(nextId++, account, estimate.city, estimate.points, tariff, c.form)
        order.services = serviceIds(c.form["services"])
        order.paymentType = server.payments.typeOf(account, order.paymentMethodId)
        order.form["time"]?.let { parseTime(it) }?.let { order.times["time"] = it }
        all.add(order)
        if (order.paymentType != "CASH") move(order, "CARD_FAILED") else schedule(order, "PROCESSING")
        return orderDto(order)
    }

    /** The POST actions on an order, told apart by the X-ACTION header. */
    private fun action(c: ApiServer.Call, order: Order): Any {
        when (c.action) {
            "COMPLETE" -> if (order.status == "ARRIVED" || order.status == "IN_PROGRESS") move(order, "COMPLETED")
            "RETRY" -> if (order.status == "NO_DRIVERS_AVAILABLE") move(order, "PROCESSING")
            "REFUSE" -> if (order.status == "ACCEPTED") {
                order.driver?.let { order.refused += it }
                order.driver = null
                move(order, "PROCESSING")
            }
            "FEEDBACK" -> {
                order.rating = c.form["rating"]?.toIntOrNull()
                order.ratingComment = c.form["comment"]
                order.ratingOptions = c.form["options"]?.toIntOrNull() ?: 0
                c.form["tips"]?.toDoubleOrNull()?.let { order.tips = it }
            }
            "SET_COMMENT" -> {
                order.comment = c.form["comment"].orEmpty()
                order.porch = c.form["porch"]?.toIntOrNull()
            }
            "CHANGE_ROUTE_OPTIONS" -> {
                if (order.isFinal) throw ApiServer.ApiError("CHANGES_DECLINED")
                val stops = (2..5).mapNotNull { c.form["place${it}_payload"] }
                if (stops.isNotEmpty()) order.route = listOf(order.route[0]) + stops.map { payloadSpot(it) ?: throw ApiServer.ApiError("CHANGES_DECLINED") }
                c.form["services"]?.let { order.services = serviceIds(it) }
                c.form["externalName"]?.let { order.externalName = it }
                c.form["externalPhone"]?.let { order.externalPhone = it }
                c.form["tips"]?.toDoubleOrNull()?.let { order.tips = it }
                c.form["paymentMethodId"]?.let {
                    order.paymentType = server.payments.typeOf(c.user, it)
                    order.paymentMethodId = it
                }
                // The driver confirms the change a moment later.
                order.changeApproved = null
                server.timer.schedule({
                    synchronized(server) {
                        order.changeApproved = true
                        order.version++
                        push(order)
                    }
                }, confirmMillis, TimeUnit.MILLISECONDS)
            }
            "CANCEL_CHANGES" -> {
                order.changeApproved = null
                order.changesCancelled = true
            }
        }
        order.version++
        order.updated = Date()
        return orderDto(order)
    }

    /** A payload that the app sent back: as the server gave it, or Base64-encoded. */
    private fun payloadSpot(payload: String): Spot? = Spot.fromPayload(payload)
        ?: runCatching { Spot.fromPayload(String(Base64.getDecoder().decode(payload))) }.getOrNull()

    private fun serviceIds(json: String?): List<Service> = json?.let { com.google.gson.JsonParser.parseString(it).list() }.orEmpty()
        .mapNotNull { id -> SERVICES.firstOrNull { it.id == id.asJsonObject.str("id") } }

    /** Runs the next step of the order after [ApiServer.stepMillis], unless its status has changed meanwhile. */
    private fun schedule(order: Order, from: String) {
        val wait = max(server.stepMillis, (order.times["time"]?.time ?: 0L) - System.currentTimeMillis() - PICKUP_LEAD_MILLIS)
        server.timer.schedule({
            synchronized(server) {
                if (order.status == from) when (from) {
                    "PROCESSING" -> freeDrivers(order.account).firstOrNull { it !in order.refused }?.let { driver ->
                        order.driver = driver
                        order.driverAt = Spot(order.route[0].lat + DRIVER_OFFSET, order.route[0].lon)
                        move(order, "ACCEPTED")
                    } ?: move(order, "NO_DRIVERS_AVAILABLE")
                    "ACCEPTED" -> move(order, "ARRIVED", "DriverArrive")
                    "ARRIVED" -> move(order, "IN_PROGRESS", "DriverInProgress")
                    "IN_PROGRESS" -> move(order, "COMPLETED", "DriverComplete")
                }
            }
        }, wait, TimeUnit.MILLISECONDS)
    }

    /** Sets the status, notes the event in the order's chat and sends the order over the account's sockets. */
    private fun move(order: Order, status: String, event: String? = null) {
        order.status = status
        order.updated = Date()
        order.times[status] = order.updated
        order.version++
        if (status == "ARRIVED" || status == "IN_PROGRESS") order.driverAt = order.route[0]
        if (status == "COMPLETED") order.driverAt = order.route.last()
        event?.let { order.chat.add(ChatMessage(nextMessageId++, 4, 3, null, null, null, it)) }
        if (!order.isFinal) schedule(order, status)
        push(order)
    }

    /** Sends the order over the account's sockets. */
    private fun push(order: Order) = server.sockets.filter { it.account === order.account }.forEach {
        it.send(mapOf("orders" to listOf(orderDto(order)), "driverLat" to order.driverAt?.lat, "driverLon" to order.driverAt?.lon))
    }

    /** The order's driver writes in its chat: the server keeps the message and tells the app over the socket how many are unread. */
    fun driverMessage(order: Order, text: String) = synchronized(server) {
        order.chat.add(ChatMessage(nextMessageId++, 1, 2, text, null, null, null))
        server.sockets.filter { it.account === order.account }.forEach { socket ->
            socket.send(mapOf("orderChat" to mapOf("orderId" to order.id, "unread" to order.chat.count { it.sender == 2 && it.status == 2 })))
        }
    }

    fun freeDrivers(account: Account?): List<Driver> = DRIVERS.filter { driver ->
        blacklist[account]?.containsKey(driver.id) != true && all.none { it.driver === driver && !it.isFinal }
    }

    /** The order as CreateOrderRequest.OrderDto reads it. */
    fun orderDto(order: Order): Map<String, Any?> {
        val now = System.currentTimeMillis()
        val cost = total(order)
        return mapOf(
            "options" to mapOf("time" to order.times["time"], "tips" to order.tips, "porch" to order.porch, "comment" to order.comment,
                "tariff" to order.tariff.id, "tariffName" to order.tariff.name, "paymentMethodId" to order.paymentMethodId,
                "paymentMethodType" to order.paymentType, "services" to order.services.map { serviceDto(it) },
                "externalName" to order.externalName, "externalPhone" to order.externalPhone,
                "externalRole" to order.form["externalRole"]?.toIntOrNull(), "passengers" to order.form["passengers"]?.toIntOrNull(),
                "paymentError" to if (order.status == "CARD_FAILED") "UNPAID" else null),
            "route" to (order.route.take(5).mapIndexed { i, spot -> "place${i + 1}" to server.places.placeDto(spot) }.toMap() +
                mapOf("distance" to distance(order.route), "duration" to duration(order.route), "idle" to 0)),
            "status" to order.status,
            "driver" to order.driver?.let { driverDto(it, order) },
            "created" to order.created, "updated" to order.updated, "accepted" to order.times["ACCEPTED"],
            "arriving" to order.times["ACCEPTED"], "arrived" to order.times["ARRIVED"], "inProgress" to order.times["IN_PROGRESS"],
            "cost" to cost, "subtotalCost" to cost - order.tips, "idleCost" to 0.0, "tips" to order.tips,
            "currencyCode" to Accounts.CURRENCY, "discount" to 0.0, "id" to order.id, "version" to order.version,
            "cityId" to order.city.id, "countryCode" to City.COUNTRY, "tzOffset" to order.city.tzOffset,
            "clientFeedbackCustomTips" to order.customTips, "clientRating" to order.rating, "clientComment" to order.ratingComment, "clientCommentOptions" to order.ratingOptions,
            "flags" to mapOf("manualInProgress" to false, "manualComplete" to false, "showTipsHint" to false, "idlePaid" to false,
                "enableDriverFullInfo" to true, "chatAvailable" to true, "chatEnable" to (order.chatEnable && order.account.orderChatEnable),
                "showScreenConversion" to order.showScreenConversion, "showScreenSupportBusiness" to order.showScreenSupportBusiness),
            "sharedUrl" to "",
            "driverInBlackList" to (order.driver?.let { blacklist[order.account]?.containsKey(it.id) } ?: false),
            "canGetReport" to (order.status == "COMPLETED" && order.account.email.isNotEmpty()),
            "arriveTimer" to order.times["ACCEPTED"]?.takeIf { order.status == "ACCEPTED" }?.let { it.time + server.stepMillis - now },
            "wayTimer" to order.times["IN_PROGRESS"]?.takeIf { order.status == "IN_PROGRESS" }?.let { now - it.time },
            "freeWaitTimer" to order.times["ARRIVED"]?.takeIf { order.status == "ARRIVED" }?.let { it.time + server.stepMillis - now },
            "paymentStatus" to if (order.status == "CARD_FAILED") 2 else null,
            "changeRequestStatus" to order.changeApproved,
            "searchStatus" to if (order.status == "PROCESSING") mapOf("status" to "MATCHING") else null
        )
    }

    /** The fare with the options and tips. */
    private fun total(order: Order) = cost(order.tariff, order.route) + order.services.sumOf { it.cost } + order.tips

    private fun driverDto(driver: Driver, order: Order): Map<String, Any?> {
        val rides = all.filter { it.driver === driver && it.status == "COMPLETED" }
        return mapOf("name" to driver.name, "serviceName" to order.tariff.name, "latitude" to order.driverAt?.lat,
            "longitude" to order.driverAt?.lon, "bearing" to 0f, "rating" to rating(driver), "phone" to driver.phone,
            "ratingCount" to rides.count { it.rating != null }, "orderCount" to rides.size,
            "ratingCommentCount" to rides.count { !it.ratingComment.isNullOrEmpty() },
            "mutualOrderCount" to rides.count { it.account === order.account }, "mutualClientRatingCount" to 0, "daysInService" to 0,
            "hasActiveOrder" to !order.isFinal,
            "car" to mapOf("brand" to driver.brand, "model" to driver.model, "number" to driver.number, "color" to driver.color,
                "classId" to order.tariff.id, "className" to order.tariff.name, "classIsLess" to false, "classIsGreater" to false, "year" to driver.year))
    }

    /** The average of the driver's ratings, 5 before any. */
    private fun rating(driver: Driver): Double =
        all.filter { it.driver === driver }.mapNotNull { it.rating }.takeIf { it.isNotEmpty() }?.average() ?: 5.0

    private fun fullInfo(order: Order): Any {
        val driver = order.driver ?: throw ApiServer.ApiError("NO_DRIVER")
        return mapOf("info" to listOf(
            mapOf("title" to "Car", "type" to "String", "value" to "${driver.brand} ${driver.model}, ${driver.year}"),
            mapOf("title" to "Trips", "type" to "String", "value" to all.count { it.driver === driver && it.status == "COMPLETED" }.toString()),
            mapOf("title" to "Rides with you before", "type" to "Boolean",
                "value" to all.any { it !== order && it.driver === driver && it.account === order.account }.toString())
        ))
    }

    /** Ratings left on the order's driver: all clients', or ("all"=false) this client's own. */
    private fun reviews(c: ApiServer.Call, order: Order): Any = mapOf("reviews" to all
        .filter { it.driver === order.driver && it.rating != null && (c.query["all"] != "false" || it.account === c.user) }
        .filter { c.query["withComment"] != "true" || !it.ratingComment.isNullOrEmpty() }
        .map { mapOf("name" to it.account.name, "comment" to it.ratingComment, "avatar" to it.account.avatar, "created" to it.updated,
            "rating" to it.rating, "options" to it.ratingOptions) })

    private fun trips(account: Account, cityId: Int?) =
        all.filter { it.account === account && it.isFinal && !it.hidden && (cityId == null || it.city.id == cityId) }.reversed()

    /** Finished orders, newest first, a page at a time; the templates come with the first page. */
    private fun history(c: ApiServer.Call): Any {
        val cityId = c.query["city"]?.toIntOrNull()
        val from = c.query["token"]?.toIntOrNull() ?: 0
        val trips = trips(c.user, cityId)
        return mapOf(
            "items" to trips.drop(from).take(PAGE).map { orderDto(it) },
            "token" to (from + PAGE).takeIf { it < trips.size }?.toString(),
            "templates" to if (from > 0) null else templates[c.user].orEmpty().filter { cityId == null || it["cityId"].asInt == cityId }.mapNotNull { template ->
                val route = template["route"].asJsonObject
                val spots = (1..5).mapNotNull { Spot.fromPayload(route.str("place${it}Payload")) }
                if (spots.isEmpty()) null else mapOf("id" to template.str("id"), "name" to template.str("name"),
                    "cityId" to template["cityId"].asInt, "created" to template["created"].asLong, "options" to template["options"],
                    "route" to (spots.mapIndexed { i, spot -> "place${i + 1}" to server.places.placeDto(spot) }.toMap() +
                        mapOf("distance" to distance(spots), "duration" to duration(spots), "idle" to 0)))
            }
        )
    }

    private fun stats(account: Account, year: Int): Any {
        val trips = all.filter { it.account === account && it.status == "COMPLETED" &&
            Calendar.getInstance().apply { time = it.created }.get(Calendar.YEAR) == year }
        val byMonth = trips.groupBy { Calendar.getInstance().apply { time = it.created }.get(Calendar.MONTH) + 1 }.maxByOrNull { it.value.size }
        return mapOf("distance" to trips.sumOf { distance(it.route) } / 1000, "duration" to trips.sumOf { duration(it.route) } / 60,
            "cost" to trips.sumOf { total(it) }, "saving" to 0.0, "orderCount" to trips.size,
            "maxOrderMonth" to byMonth?.key, "maxOrderCount" to byMonth?.value?.size, "daysInService" to trips.firstOrNull()
                ?.let { TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - it.created.time) })
    }

    private fun chatDto(message: ChatMessage) = mapOf("id" to message.id, "created" to message.created, "text" to message.text,
        "imageIds" to message.imageIds, "location" to message.location?.let { mapOf("lat" to it.lat, "lon" to it.lon) },
        "orderEvent" to message.orderEvent, "status" to message.status, "type" to message.type, "sender" to message.sender)

    private fun serviceDto(service: Service) = mapOf("id" to service.id, "name" to service.name, "cost" to service.cost)

    private fun parseTime(text: String): Date? = TIME_FORMATS.firstNotNullOfOrNull {
        runCatching { SimpleDateFormat(it, Locale.US).parse(text) }.getOrNull()
    }

    companion object {
        val TARIFFS = listOf(
            Tariff("ECONOMY", "Economy", 0xFF4CAF50.toInt(), 50.0, 12.0, 2.0, 2.0),
            Tariff("COMFORT", "Comfort", 0xFF2196F3.toInt(), 80.0, 16.0, 3.0, 2.0),
            Tariff("EXPRESS", "Express", 0xFFFF9800.toInt(), 60.0, 14.0, 2.0, 2.0, null)
        )
        val SERVICES = listOf(Service("CHILD_SEAT", "Child seat", 30.0), Service("PET", "Pet", 20.0))
        val DRIVERS = listOf(
            Driver("d1", "Andrii", "+380501110001", "Toyota", "Corolla", "AA1234BC", 0xFFFFFFFF.toInt(), 2019),
            Driver("d2", "Olena", "+380501110002", "Skoda", "Octavia", "AA5678CE", 0xFF607D8B.toInt(), 2020),
            Driver("d3", "Taras", "+380501110003", "Hyundai", "Elantra", "AA9012KA", 0xFF000000.toInt(), 2018)
        )
        val CANCEL_REASONS = listOf("The driver is taking too long", "My plans have changed", "Other")
        val TIME_FORMATS = listOf("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss")
        const val WAYPOINT_COST = 15.0
        const val MAX_TIPS = 100.0
        const val TIPS_STEP = 5.0
        const val ARRIVAL_MINUTES = 5
        const val SPEED_METERS_PER_SECOND = 30 / 3.6
        const val DRIVER_OFFSET = 0.009
        const val PICKUP_LEAD_MILLIS = 15 * 60_000L
        const val CONFIRM_MILLIS = 500L
        const val PAGE = 20

        fun distance(points: List<Spot>): Long = points.zipWithNext { a, b -> a.distanceTo(b) }.sum().roundToLong()

        fun duration(points: List<Spot>): Long = (distance(points) / SPEED_METERS_PER_SECOND).roundToLong()

        /** Fare of [tariff] for the route through [points], rounded to whole units. */
        fun cost(tariff: Tariff, points: List<Spot>): Double = (tariff.base + max(0.0, distance(points) / 1000.0 - tariff.includedKm) * tariff.perKm +
            duration(points) / 60.0 * tariff.perMinute + max(0, points.size - 2) * WAYPOINT_COST).roundToLong().toDouble()

        /** The points as an encoded polyline (precision 5). */
        fun polyline(points: List<Spot>): String = buildString {
            var lastLat = 0L
            var lastLon = 0L
            for (point in points) {
                val lat = (point.lat * 1e5).roundToLong()
                val lon = (point.lon * 1e5).roundToLong()
                for (delta in longArrayOf(lat - lastLat, lon - lastLon)) {
                    var value = if (delta < 0) (delta shl 1).inv() else delta shl 1
                    while (value >= 0x20) {
                        append(((0x20 or (value and 0x1f).toInt()) + 63).toChar())
                        value = value shr 5
                    }
                    append((value + 63).toInt().toChar())
                }
                lastLat = lat
                lastLon = lon
            }
        }
    }
}
