/*
 * Models one selectable place, such as an address, a point of interest or a saved favourite, as an
 * immutable value holding coordinates, a bounding box, favourite metadata and zone data. The
 * display getters each pick a name from nameOld, nameNew, favoriteName or a Home/Work string
 * resource, and each uses its own priority order. toDto maps the place to the search request DTO.
 * Companion helpers choose a drawable for a place and build new lists when adding, replacing or
 * removing places, leaving the input list unchanged. WORK_EMPTY and HOME_EMPTY are placeholders
 * that are matched by full data-class equality.
 */
package ua.com.soltetec.models.places

import androidx.annotation.Keep
import androidx.annotation.StringRes
import app.map2.LatLon
import app.session2.StringArgs
import ua.com.soltetec.api.places.SearchRequest
import ua.com.soltetec.client.R

/**
 * latLon defaults to (0.0, 0.0), which isWithLocation treats as having no location.
 */
@Keep
data class Place(
    val nameOld: String? = null,
    val name2: String? = null,
    val nameNew: String? = null,
    val icon: PlaceType? = null,
    val action: PlaceAction? = null,
    val payload: String? = null,
    val latLon: LatLon = LatLon(0.0, 0.0),
    val hash : String? = null,
    val searchPrefix : String? = null,
    val minLatLon: LatLon = LatLon(0.0, 0.0),
    val maxLatLon: LatLon = LatLon(0.0, 0.0),
    val favoriteUuid: String? = null,
    val favoriteName: String? = null,
    val favoriteComment: String? = null,
    val favoritePorch: Int? = null,
    val favoriteCreated: Long? = null,
    val favoriteAttribute: FavoriteAttribute? = null,
    val selectionType: PlaceSelectionType = PlaceSelectionType.None,
    val isPlaceClarified: Boolean = false,
    val isAutoDetected: Boolean = false,
    val zoneId : Int? = null,
    val zoneName : String? = null,
    val zonePlaceName : String? = null,
    val isZoneClarified: Boolean = false,
    val searchAnalyticsType: String? = null,
) {
    /**
     * None carries a null value, and every other entry carries a distinct code from 1 to 8.
     */
    enum class PlaceSelectionType(val value : Int?) {
        None(null),
        TapOnMap(1),
        Search(2),
        MyAddresses(3),
        History(4),
        ByLocation(5),
        FavouriteByLocation(6),
        Template(7),
        AppShortcuts(8)
    }

    enum class FavoriteAttribute(val value : Int) {
        Home(1),
        Work(2);

        companion object {
            /**
             * Returns null both for a null argument and for any number other than 1 or 2.
             */
            fun fromInt(attr: Int?): FavoriteAttribute? = entries.find { it.value == attr }
        }
    }

    enum class PlaceType(val value : String) {
        ADDRESS("ADDRESS"),
        AIRPORT("AIRPORT"),
        RAILWAYSTATION("RAILWAYSTATION"),
        BUSSTATION("BUSSTATION"),
        SUBWAY("SUBWAY"),
        HOTEL("HOTEL"),
        RESTAURANT("RESTAURANT"),
        CULTURE("CULTURE"),
        MEDICAL("MEDICAL"),
        SHOP("SHOP"),
        GOVERNMENT("GOVERNMENT"),
        PARK("PARK"),
        STADIUM("STADIUM"),
        GOOGLE_POI("GOOGLE_POI")
        ;

        companion object {
            /**
             * Matching is exact and case-sensitive, so "airport" and null both give null.
             */
            fun fromString(attr: String?): PlaceType? = entries.find { it.value == attr }
        }
    }

    /**
     * The values are lowercase, so fromString("PLACE") returns null.
     */
    enum class PlaceAction(val value : String) {
        PLACE("place"),
        FOCUS("focus"),
        MORE("more"),
        CONTINUE("continue")
        ;

        companion object {
            fun fromString(attr: String?): PlaceAction? = entries.find { it.value == attr }
        }
    }

    /**
     * True only when a zone is set but not yet clarified; a null zoneId gives false whatever
     * isZoneClarified holds.
     */
    val hasNotClarifiedZone get() = zoneId != null && !isZoneClarified

    /**
     * Nulling favoriteUuid makes isFavorite false, and nulling favoriteAttribute makes
     * getIconByPlace fall back to the place-type icon.
     */
    fun clearFavourites(): Place {
        return this.copy(
            favoriteUuid = null,
            favoriteName = null,
            favoriteComment = null,
            favoritePorch = null,
            favoriteCreated = null,
            favoriteAttribute = null,
        )
    }

    /**
     * Compares only nameOld, name2, icon and coordinates (through isSameAs); favourite fields,
     * hash, zone and selection flags are ignored, and a null argument gives false.
     */
    fun equalsIgnoreFavourites(place: Place?): Boolean {
        return place != null &&
                this.nameOld == place.nameOld &&
                this.name2 == place.name2 &&
                this.icon == place.icon &&
                place.latLon.isSameAs(this.latLon)
    }

    /**
     * A place with a non-empty favoriteName shows nameOld as its address, and any other place
     * shows name2. Example: favoriteName "Gym" with nameOld "Main St 5" gives "Main St 5".
     */
    val address get() = if (favoriteName.isNullOrEmpty()) name2 ?: "" else nameOld ?: ""

    val addressName
        get() = when {
            // The order is Home/Work resource, then favoriteName, then nameOld, then nameNew.
            // Empty strings are skipped, so the result is EMPTY only when all four are absent.
            attributedFavouriteName != null -> StringArgs(attributedFavouriteName!!)
            favoriteName.isNullOrEmpty().not() -> StringArgs(favoriteName!!)
            nameOld.isNullOrEmpty().not() -> StringArgs(nameOld!!)
            nameNew.isNullOrEmpty().not() -> StringArgs(nameNew!!)
            else -> StringArgs.EMPTY
        }

    /**
     * Uses the reverse priority of addressName with favoriteName last, never uses the Home/Work
     * resource, and returns a plain string.
     */
    fun getAddressNameFavouritesLast(): String = when {
        nameNew.isNullOrEmpty().not() -> nameNew!!
        nameOld.isNullOrEmpty().not() -> nameOld!!
        favoriteName.isNullOrEmpty().not() -> favoriteName!!
        else -> ""
    }

    val addressNewName
        get() = when {
            // Unlike addressName, nameNew comes before favoriteName and nameOld is only the
            // fallback. The fallback can wrap "" but never gives StringArgs.EMPTY.
            attributedFavouriteName != null -> StringArgs(attributedFavouriteName!!)
            nameNew.isNullOrEmpty().not() -> StringArgs(nameNew!!)
            favoriteName.isNullOrEmpty().not() -> StringArgs(favoriteName!!)
            else -> StringArgs(nameOld ?: "")
        }

    /**
     * The non-null resource id for Work or Home takes priority in addressName and addressNewName.
     */
    @get:StringRes
    val attributedFavouriteName: Int?
        get() = when (favoriteAttribute) {
            FavoriteAttribute.Work -> R.string.ui_myAddresses_work
            FavoriteAttribute.Home -> R.string.ui_myAddresses_home
            else -> null
        }

    /**
     * With searchPrefix "A" and nameOld null this gives "A, ". An empty or null prefix gives
     * nameOld alone.
     */
    val streetAddress get() = if(searchPrefix.isNullOrEmpty()) nameOld ?: "" else searchPrefix?.let { "$it, ${nameOld ?: ""}" } ?: ""

    fun getStreetId(): String {
        // Returns the same field that streetAddress uses as its prefix.
        return searchPrefix ?: ""
    }

    /**
     * Both coordinates must be non-zero, so a real point lying exactly on the equator or on the
     * prime meridian also counts as having no location.
     */
    val isWithLocation: Boolean
        get() = latLon.latitude != 0.0 && latLon.longitude != 0.0

    fun isCloseTo(place: Place): Boolean {
        // The limit is strict, measured by distanceTo in its own units, so a distance of exactly
        // 30 is not close.
        return latLon.distanceTo(place.latLon) < 30
    }

    val isEmptyHomeOrEmptyWork: Boolean
        get() = this == WORK_EMPTY || this == HOME_EMPTY

    val isFavorite: Boolean
        get() = favoriteUuid != null

    /**
     * The DTO's name1 is taken from nameOld and its zoneName from zonePlaceName. nameNew,
     * favoriteUuid and the selection and clarification flags are not sent.
     */
    fun toDto() = SearchRequest.PlaceDto(
        name1 = nameOld,
        name2 = name2,
        icon = icon?.value,
        action = action?.value,
        searchPrefix = searchPrefix,
        payload = payload,
        lat = latLon.latitude,
        lon = latLon.longitude,
        latMin = minLatLon.latitude,
        lonMin = minLatLon.longitude,
        latMax = maxLatLon.latitude,
        lonMax = maxLatLon.longitude,
        hash = hash,
        favoriteName = favoriteName,
        favoriteComment = favoriteComment,
        favoritePorch = favoritePorch,
        favoriteCreated = favoriteCreated,
        favoriteAttribute = favoriteAttribute,
        zoneId = zoneId,
        zoneName = zonePlaceName
    )

    companion object {
        private fun getIconByFavouriteAttribute(place: Place): Int {
            return when (place.favoriteAttribute) {
                FavoriteAttribute.Work -> R.drawable.ic_work
                FavoriteAttribute.Home -> R.drawable.ic_home
                else -> R.drawable.ic_star
            }
        }

        // ADDRESS, GOOGLE_POI and null all fall through to the generic pin.
        private fun getIconByPlaceType(placeType: PlaceType?): Int {
            return when (placeType) {
                PlaceType.AIRPORT -> R.drawable.ic_poi_airport
                PlaceType.RAILWAYSTATION -> R.drawable.ic_poi_railway
                PlaceType.BUSSTATION -> R.drawable.ic_poi_busstation
                PlaceType.SUBWAY -> R.drawable.ic_poi_subway
                PlaceType.HOTEL -> R.drawable.ic_poi_hotel
                PlaceType.RESTAURANT -> R.drawable.ic_poi_resaurant
                PlaceType.CULTURE -> R.drawable.ic_poi_culture
                PlaceType.MEDICAL -> R.drawable.ic_poi_medical
                PlaceType.SHOP -> R.drawable.ic_poi_shop
                PlaceType.GOVERNMENT -> R.drawable.ic_poi_goverment
                PlaceType.PARK -> R.drawable.ic_poi_park
                PlaceType.STADIUM -> R.drawable.ic_poi_stadium
                else -> R.drawable.ic_place_pin
            }
        }

        fun getIconByPlace(place: Place?): Int {
            if (place == null) return R.drawable.ic_place_pin
            return when {
                // A favourite attribute takes priority over the place type, so a Home place that
                // is an AIRPORT still gets ic_home.
                place.favoriteAttribute != null -> getIconByFavouriteAttribute(place)
                else -> getIconByPlaceType(place.icon)
            }
        }

        fun addOrUpdateMyAddress(places: List<Place>, place: Place): List<Place> {
            var updated = false
            val newList = places.map {
                // Every entry that matches is replaced, not just the first. Two places whose
                // favoriteUuid values are both null also match, so a non-favourite place replaces
                // every non-favourite entry. When nothing matches, the place is appended.
                if ((it.favoriteAttribute != null && it.favoriteAttribute == place.favoriteAttribute)
                    || it.favoriteUuid == place.favoriteUuid) {
                    updated = true
                    place
                } else it
            }
            return if (updated) newList else newList + place
        }

        fun addOrUpdatePlace(places: List<Place>, oldPlace: Place?, newPlace: Place): List<Place> {
             var updated = false
             val newList = places.map {
                 // Matching uses full equality with oldPlace, and every equal entry is replaced. A
                 // null oldPlace never equals an element, so newPlace is appended.
                 if (it == oldPlace) {
                     updated = true
                     newPlace
                 } else it
             }
             return if (updated) newList else newList + newPlace
        }

        // Removes only the first place with the same favourite uuid
        fun deletePlace(places: List<Place>, place: Place): List<Place> {
             // Works on a copy, so the caller's list is unchanged. A null uuid matches the first
             // entry that has no uuid.
             val newList = places.toMutableList()
             newList.find { it.favoriteUuid == place.favoriteUuid }?.let { newList.remove(it) }
             return newList
        }

        // The hash values make these differ from a real Home or Work favourite that has no other
        // data, which keeps isEmptyHomeOrEmptyWork false for such places.
        val WORK_EMPTY = Place(hash = "WORK_EMPTY", favoriteAttribute = FavoriteAttribute.Work)
        val HOME_EMPTY = Place(hash = "HOME_EMPTY", favoriteAttribute = FavoriteAttribute.Home)
    }
}
