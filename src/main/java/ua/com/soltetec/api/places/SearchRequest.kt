/*
 * Fetches place search results from the client places endpoint and turns the response into the
 * app's Search model. The endpoint path and SearchDto class go to ApiRequestGet,
 * getQueryParameters builds the query from In, and fetchOutput passes the parsed SearchDto to its
 * toModel. SearchDto maps its search and nearby lists through PlaceDto.toModel and its favorites
 * through FavoritePlaceDto.toModel, which reads its place fields from the nested PlaceDto.
 */
package ua.com.soltetec.api.places

import android.content.res.Resources
import androidx.annotation.Keep
import androidx.core.os.ConfigurationCompat
import app.map2.LatLon
import ua.com.soltetec.api.base.ApiRequestGet
import ua.com.soltetec.models.GeoSource
import ua.com.soltetec.models.Search
import ua.com.soltetec.models.places.Place
import ua.com.soltetec.models.places.Place.FavoriteAttribute
import ua.com.soltetec.models.places.Place.PlaceAction
import ua.com.soltetec.models.places.Place.PlaceType
import ua.com.soltetec.models.places.Zone

class SearchRequest : ApiRequestGet<SearchRequest.In, Search, SearchRequest.SearchDto>("api/v1/client/places",
  SearchDto::class) {

  /**
   * getQueryParameters sends searchString as name, cityId as city, language as lang and payload as
   * payload.
   */
  data class In(
    val searchString: String,
    val payload: String,
    val latLng: LatLon,
    val language: String,
    val cityId: Int,
  )

  @Keep
  data class PlaceDto(
    val name1: String? = null,
    val name2: String? = null,
    val name1alt: String? = null,
    val icon: String? = null,
    val action: String? = null,
    val payload: String? = null,
    val lat: Double? = 0.0,
    val lon: Double? = 0.0,
    val hash: String? = null,
    val searchPrefix: String? = null,
    val latMin: Double? = null,
    val lonMin: Double? = null,
    val latMax: Double? = null,
    val lonMax: Double? = null,
    val uuid: String? = null,
    val favoriteName: String? = null,
    val favoriteComment: String? = null,
    val favoritePorch: Int? = null,
    val favoriteCreated: Long? = null,
    val favoriteAttribute: FavoriteAttribute? = null,
    val zoneId: Int?,
    val zoneName: String?,
  ) {

    /**
     * Missing coordinates become 0.0, so an absent point or bounding corner reads as (0, 0) rather
     * than null. With the default empty zone list, zoneName is null even when zoneId is set.
     */
    fun toModel(zones: List<Zone> = emptyList()): Place =
      Place(
        nameOld = name1,
        name2 = name2,
        nameNew = name1alt,
        icon = PlaceType.fromString(icon),
        action = PlaceAction.fromString(action),
        payload = payload,
        latLon = LatLon(lat ?: 0.0, lon ?: 0.0),
        hash = hash,
        searchPrefix = searchPrefix,
        minLatLon = LatLon(latMin ?: 0.0, lonMin ?: 0.0),
        maxLatLon = LatLon(latMax ?: 0.0, lonMax ?: 0.0),
        favoriteUuid = uuid,
        favoriteName = favoriteName,
        favoriteComment = favoriteComment,
        favoritePorch = favoritePorch,
        favoriteCreated = favoriteCreated,
        favoriteAttribute = favoriteAttribute,
        zoneId = zoneId,
        // name of the zone with this id in the given zone list
        zoneName = zoneId?.let { id -> zones.firstOrNull { it.id == id }?.name },
        zonePlaceName = zoneName,
      )
  }

  /**
   * Wraps favorite details around a nested PlaceDto. Unlike PlaceDto, which already holds a
   * FavoriteAttribute, attribute arrives here as an Int.
   */
  @Keep
  data class FavoritePlaceDto(
    val uuid: String?,
    val name: String?,
    val comment: String?,
    val porch: Int?,
    val created: Long?,
    val attribute: Int?,
    val place: PlaceDto?,
  ) {

    /**
     * When place is null, every place-derived field becomes null and every coordinate becomes 0.0,
     * while the favorite fields still come through. name1alt and the zone fields of the nested
     * place are not passed to Place.
     */
    fun toModel(): Place {
      val type = PlaceType.fromString(place?.icon)
      return Place(
        nameOld = place?.name1,
        name2 = place?.name2,
        icon = type,
        action = PlaceAction.fromString(place?.action),
        payload = place?.payload,
        latLon = LatLon(place?.lat ?: 0.0, place?.lon ?: 0.0),
        hash = place?.hash,
        searchPrefix = place?.searchPrefix,
        minLatLon = LatLon(place?.latMin ?: 0.0, place?.lonMin ?: 0.0),
        maxLatLon = LatLon(place?.latMax ?: 0.0, place?.lonMax ?: 0.0),
        favoriteUuid = uuid,
        favoriteName = name,
        favoriteComment = comment,
        favoritePorch = porch,
        favoriteCreated = created,
        favoriteAttribute = FavoriteAttribute.fromInt(attribute),
      )
    }
  }

  /**
   * Top-level response body. Each list may be absent.
   */
  @Keep
  data class SearchDto(
    val search: List<PlaceDto>?,
    val nearby: List<PlaceDto>?,
    val favorites: List<FavoritePlaceDto>?,
    val source: String?,
  ) {

    /**
     * Absent lists map to empty lists, so callers never see null collections. toModel is called
     * here without zones, so zoneName stays null for these places.
     */
    fun toModel(): Search = Search(
      search = search?.map { it.toModel() } ?: emptyList(),
      nearby = nearby?.map { it.toModel() } ?: emptyList(),
      favorites = favorites?.map { it.toModel() } ?: emptyList(),
      dataSource = GeoSource.fromString(source),
    )
  }

  /**
   * The result depends only on dto; input is not read.
   */
  override fun fetchOutput(input: In, dto: SearchDto): Search = dto.toModel()

  /**
   * v is always sent as 2. When input.language is empty, lang falls back to the language of the
   * first system locale, so an empty language on a device set to Ukrainian sends uk.
   */
  override fun getQueryParameters(input: In): Map<String, String> = hashMapOf(
    "v" to "2",
    "name" to input.searchString,
    "city" to input.cityId.toString(),
    "lang" to (input.language.takeIf { it.isNotEmpty() }
      ?: ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]!!.language),
    "payload" to input.payload,
  )
}
