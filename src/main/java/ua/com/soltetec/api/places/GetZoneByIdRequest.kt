package ua.com.soltetec.api.places

import androidx.annotation.Keep
import ua.com.soltetec.api.base.ApiRequestGet
import ua.com.soltetec.models.places.Zone

internal class GetZoneByIdRequest :
    ApiRequestGet<Int, Zone, GetZoneByIdRequest.ZoneByIdDto>(
        path = "api/client/places/zone/%s",
        dtoClass = ZoneByIdDto::class
    ) {

    /**
     * Kept from code shrinking because the response is read into this class through dtoClass.
     */
    @Keep
    data class ZoneByIdDto(
        val zone: ZoneDto?,
        val places: List<SearchRequest.PlaceDto?>?,
    ) {

        fun toModel(): Zone =
            Zone(
                id = zone?.id ?: -1,
                name = zone?.name.orEmpty(),
                polygon = zone?.polygon?.filterNotNull() ?: emptyList(),
                points = places?.mapNotNull { it?.toModel() } ?: emptyList()
            )

        @Keep
        data class ZoneDto(
            val id: Int?,
            val name: String?,
            val polygon: List<Float?>,
        )
    }

    /**
     * Stays empty until getQueryParameters runs, so that call must come before the path is read.
     */
    private var finalPath: String = ""
    override fun overridePath(): String? = finalPath

    // The zone id is substituted into the path template before the request is made
    override fun getQueryParameters(input: Int): Map<String, String> {
        // For example, input 42 gives "api/client/places/zone/42".
        finalPath = path.format(input)
        return super.getQueryParameters(input)
    }

    override fun fetchOutput(input: Int, dto: ZoneByIdDto): Zone = dto.toModel()
}
