// Stand-in for the API server's places: its own city list, places named by their coordinates, search among the client's own places, and favourites.
package ua.com.soltetec.server

import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** A point on the map; its payload ("lat,lon") is what the app sends back for it. */
data class Spot(val lat: Double, val lon: Double) {
    val payload: String get() = String.format(Locale.US, "%.6f,%.6f", lat, lon)

    /** Great-circle distance in meters. */
    fun distanceTo(other: Spot): Double {
        val dLat = Math.toRadians(other.lat - lat)
        val dLon = Math.toRadians(other.lon - lon)
        val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat)) * cos(Math.toRadians(other.lat)) * sin(dLon / 2).pow(2)
        return 2 * 6_371_000 * asin(sqrt(a))
    }

    companion object {
        fun fromPayload(payload: String?): Spot? = payload?.split(',')?.takeIf { it.size == 2 }?.let {
            val lat = it[0].trim().toDoubleOrNull()
            val lon = it[1].trim().toDoubleOrNull()
            if (lat != null && lon != null) Spot(lat, lon) else null
        }
    }
}

/** A city that the server serves, with its support contacts: a phone, the e-mail, the social pages and its ticket chat (1 none, 2 the live chat, 3 the app's help desk). */
class City(val id: Int, val name: String, val center: Spot, val timeZone: String, val supportPhone: String, val ticketChatProvider: Int = 1) {
    /** The welcome discount that the city gives to a client's first trips, if any. */
    var welcomePromo: WelcomePromo? = null
    val tzOffset: Int get() = TimeZone.getTimeZone(timeZone).getOffset(System.currentTimeMillis())

    fun dto() = mapOf("id" to id, "country" to COUNTRY, "name" to name, "latitude" to center.lat, "longitude" to center.lon,
        "bounds" to mapOf("latMin" to center.lat - 0.3, "latMax" to center.lat + 0.3, "lonMin" to center.lon - 0.4, "lonMax" to center.lon + 0.4),
        "support" to mapOf("phones" to listOf(mapOf("phone" to supportPhone, "isCallback" to false)), "email" to SUPPORT_EMAIL, "ticketChatProvider" to ticketChatProvider,
            "social" to mapOf("facebook" to listOf("$SOCIAL_SITE/facebook"), "instagram" to listOf("$SOCIAL_SITE/instagram"))))

    companion object {
        const val COUNTRY = "UA"
        const val SUPPORT_EMAIL = "support@localhost"
        /** The server's own pages that stand for the service's social network pages. */
        const val SOCIAL_SITE = "https://localhost/social"
    }
}

/** A welcome discount: [percent] off each of a client's first [trips] trips until [endTime]. */
class WelcomePromo(val title: String, val percent: Double, val trips: Int, val endTime: Long) {
    fun dto(city: City) = mapOf("valueType" to "PERCENT", "countryId" to 1, "cityId" to city.id, "value" to percent,
        "currencyCode" to Accounts.CURRENCY, "trips" to trips, "endTime" to java.util.Date(endTime), "title" to title, "name" to title, "description" to "")
}

/** A favourite place of one account. */
class Favorite(val uuid: String, var spot: Spot, val cityId: Int, val created: Long) {
    var name = ""
    /** Null when the app sent an empty one, as the app's own model keeps no comment. */
    var comment: String? = null
    var porch: Int? = null
    var attribute: Int? = null
}

/** Places paths: cities, reverse geocoding, search, nearby, searched places and favourites. */
class Places(private val server: ApiServer) {
    val cities = listOf(
        City(1, "Kyiv", Spot(50.4501, 30.5234), "Europe/Kyiv", "+380441110001"),
        City(2, "Lviv", Spot(49.8397, 24.0297), "Europe/Kyiv", "+380321110002", 3),
        City(3, "Odesa", Spot(46.4825, 30.7233), "Europe/Kyiv", "+380481110003", 2)
    )
    val favorites = mutableMapOf<Account, MutableList<Favorite>>()
    private val searched = mutableMapOf<Account, MutableList<Spot>>()

    fun route(c: ApiServer.Call): Any? = when {
        c.on("GET", "api/v1/client/cities") -> mapOf("items" to cities.map { it.dto() }, "countries" to mapOf(
            "current" to City.COUNTRY,
            "items" to listOf(mapOf("iso" to City.COUNTRY, "name" to "Ukraine", "authMethods" to mapOf("sms" to true, "call" to true, "telegram" to true, "telegramBotAddress" to TELEGRAM_BOT))),
            "phoneCodes" to listOf(mapOf("iso" to City.COUNTRY, "name" to "Ukraine", "code" to 380))
        ))
        c.on("GET", "api/client/places/reverse") -> at(c, "lat", "lon").let { spot ->
            mapOf("place" to placeDto(spot), "source" to SOURCE, "zones" to emptyList<Any>(),
                "recommendedPlaces" to known(c.account).filter { it.distanceTo(spot) < NEAR_METERS / 10 }.map { placeDto(it) })
        }
        c.on("GET", "api/v1/client/places/nearby") -> at(c, "latitude", "longitude").let { spot ->
            mapOf("nearby" to (listOf(spot) + known(c.account).filter { it != spot && it.distanceTo(spot) < NEAR_METERS })
                .map { placeDto(it) }, "source" to SOURCE)
        }
        c.on("GET", "api/v1/client/places") -> search(c.account, c.query["name"].orEmpty())
        c.on("POST", "api/v1/client/places/search") -> {
            Spot.fromPayload(c.form["payload"])?.let { spot ->
                searched.getOrPut(c.user) { mutableListOf() }.apply { remove(spot); add(0, spot); if (size > MAX_SEARCHED) removeLast() }
            }
            null
        }
        c.on("GET", "api/client/places/zone/*") -> throw ApiServer.ApiError("NOT_FOUND")
        c.on("GET", "api/v1/client/places/favorites") -> mapOf("items" to favoritesOf(c.user, c.query["city"]?.toIntOrNull()).map { favoriteDto(it) })
        c.on("POST", "api/v1/client/places/favorites") -> {
            val spot = Spot.fromPayload(c.form["payload"]) ?: throw ApiServer.ApiError("INVALID_PAYLOAD")
            val favorite = Favorite(UUID.randomUUID().toString(), spot, c.form["city_id"]?.toIntOrNull() ?: cityAt(spot).id, System.currentTimeMillis())
            favorites.getOrPut(c.user) { mutableListOf() }.add(edit(favorite, c.form))
            favoriteDto(favorite)
        }
        c.on("POST", "api/v1/client/places/favorites/*") -> {
            val favorite = favoritesOf(c.user, null).firstOrNull { it.uuid == c.arg(0) } ?: throw ApiServer.ApiError("NOT_FOUND")
            Spot.fromPayload(c.form["payload"])?.let { favorite.spot = it }
            edit(favorite, c.form)
            null
        }
        c.on("DELETE", "api/v1/client/places/favorites/*") -> { favorites[c.user]?.removeAll { it.uuid == c.arg(0) }; null }
        c.on("PUT", "api/v1/client/places/favorites") -> {
            val sorts = c.json["sorts"].list().map { it.asString }
            favorites[c.user]?.sortBy { sorts.indexOf(it.uuid).takeIf { i -> i >= 0 } ?: sorts.size }
            mapOf("items" to favoritesOf(c.user, c.json["cityId"]?.asInt).map { favoriteDto(it) })
        }
        else -> null
    }

    /** Places whose names hold [name], or the point that [name] gives as "lat, lon". */
    private fun search(account: Account?, name: String): Any {
        val text = name.trim().lowercase()
        val point = Spot.fromPayload(text)
        val matches = known(account).filter { placeName(it).lowercase().contains(text) || cityAt(it).name.lowercase().contains(text) }
        return mapOf(
            "search" to (listOfNotNull(point) + matches).distinct().map { placeDto(it) },
            "favorites" to favoritesOf(account, null).filter { it.name.lowercase().contains(text) }.map { favoriteDto(it) },
            "source" to SOURCE
        )
    }

    private fun at(c: ApiServer.Call, lat: String, lon: String) =
        Spot(c.query[lat]?.toDoubleOrNull() ?: throw ApiServer.ApiError("INVALID_LOCATION"), c.query[lon]?.toDoubleOrNull() ?: 0.0)

    private fun edit(favorite: Favorite, form: Map<String, String>) = favorite.apply {
        name = form["name"].orEmpty()
        comment = form["comment"]?.takeIf { it.isNotEmpty() }
        porch = form["porch"]?.toIntOrNull()
        attribute = form["attribute"]?.toIntOrNull()
    }

    private fun favoritesOf(account: Account?, cityId: Int?) = favorites[account].orEmpty().filter { cityId == null || it.cityId == cityId }

    /** The account's favourites, searched places and order places. */
    private fun known(account: Account?): List<Spot> = (favoritesOf(account, null).map { it.spot } + searched[account].orEmpty() +
        server.orders.all.filter { it.account === account }.flatMap { it.route }).distinct()

    fun cityAt(spot: Spot?): City = cities.minBy { spot?.distanceTo(it.center) ?: 0.0 }

    private fun placeName(spot: Spot) = String.format(Locale.US, "%.5f, %.5f", spot.lat, spot.lon)

    /** A place as SearchRequest.PlaceDto: named by its coordinates and its city. */
    fun placeDto(spot: Spot) = mapOf("name1" to placeName(spot), "name2" to cityAt(spot).name, "icon" to "ADDRESS",
        "action" to "place", "payload" to spot.payload, "lat" to spot.lat, "lon" to spot.lon)

    private fun favoriteDto(favorite: Favorite) = mapOf("uuid" to favorite.uuid, "name" to favorite.name,
        "comment" to favorite.comment, "porch" to favorite.porch, "created" to favorite.created,
        "attribute" to favorite.attribute, "place" to placeDto(favorite.spot))

    companion object {
        const val SOURCE = "soltetec"
        const val NEAR_METERS = 1000.0
        /** The Telegram bot that sends the country's sign-in codes. */
        const val TELEGRAM_BOT = "localhost_taxi_bot"
        const val MAX_SEARCHED = 20
    }
}
