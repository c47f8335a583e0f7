/*
 * Requests the client city list and converts the response DTO into a CityList of cities, countries
 * with support and sign-in options, phone countries, and the selected country and phone country.
 * fetchOutput passes each nested DTO through its own toModel, which resolves ISO codes through
 * CountryLookup and turns missing fields into empty strings, empty lists or default objects. The
 * selected country and phone country are the entries whose ISO equals the response's current code,
 * with a fallback to the Ukraine entry and then to a default value.
 */
package ua.com.soltetec.api

import app.garrono.CountryLookup
import androidx.annotation.Keep
import app.constants.DefaultCountry
import app.session2.SocialLink
import ua.com.soltetec.api.base.ApiRequestGet
import ua.com.soltetec.countrydata.Country
import ua.com.soltetec.models.City
import ua.com.soltetec.models.CityList
import ua.com.soltetec.models.auth.AuthType

class CitiesRequest :
    ApiRequestGet<Unit, CityList, CitiesRequest.CitiesDto>("api/v1/client/cities", CitiesDto::class) {

    /**
     * The input is Unit, so every request sends the same single query parameter, v2=true.
     */
    override fun getQueryParameters(input: Unit) = mapOf("v2" to "true")

    override fun fetchOutput(input: Unit, dto: CitiesDto): CityList {
        // A null countries list becomes empty, so the Ukraine lookup below finds nothing and an
        // empty CountryWithSupportAndAuthTypes is chosen.
        val parsedCountries = dto.countries.items?.map { it.toModel() } ?: emptyList()
        val cities = dto.items.map { it.toModel() }
        // Fallback order is the item whose iso equals current, then the parsed Ukraine entry, then
        // a default-constructed value, so currentCountry is never null.
        val currentCountry = dto.countries.currentCounrty ?: parsedCountries.firstOrNull { it.country.code == DefaultCountry.ukraine.code } ?: City.CountryWithSupportAndAuthTypes()
        val parsedPhoneCountries = dto.countries.phoneCodes?.map { it.toModel() } ?: emptyList()
        // This chain ends at DefaultCountry.ukraine itself, so a Ukraine phone country is returned
        // even when phoneCodes is null or lacks that code.
        val currentPhoneCountry = dto.countries.currentPhoneCountry
            ?: dto.countries.getPhoneCountryByCode(DefaultCountry.ukraine.code)
            ?: DefaultCountry.ukraine
        return CityList(cities, parsedCountries, currentCountry, parsedPhoneCountries, currentPhoneCountry)
    }

    @Keep
    data class CitiesDto(
        val items: List<CityDto>,
        val countries: CountriesDto,
    )

    @Keep
    data class CountriesDto(
        val current: String?,
        val items: List<CountryWithSupportDto>?,
        val phoneCodes: List<CountryPhoneCodeDto>?,
    ) {
        /**
         * The getter scans items and builds a new model on every read. It gives null when current
         * is null or no item has that iso.
         */
        val currentCounrty: City.CountryWithSupportAndAuthTypes?
            get() = items
                ?.firstOrNull { it.iso == current }
                ?.toModel()

        val currentPhoneCountry: Country?
            get() = phoneCodes
                ?.firstOrNull { it.iso == current }
                ?.toModel()

        /**
         * Uses the same lookup as currentPhoneCountry but takes the ISO code as an argument
         * instead of using current.
         */
        fun getPhoneCountryByCode(isoCode: String): Country? = phoneCodes
            ?.firstOrNull { it.iso == isoCode }
            ?.toModel()

        @Keep
        data class CountryWithSupportDto(
            val iso: String = "",
            val name: String = "",
            val support: CityDto.SupportDto? = null,
            val authMethods: AuthMethodsDto?,
        ) {
            // The country found by ISO keeps its lookup data but takes the server's name. A null
            // authMethods gives an empty list, so that country offers no sign-in types.
            fun toModel() = City.CountryWithSupportAndAuthTypes(
                CountryLookup.findCountry(iso).copy(name = name),
                support?.toModel(iso),
                authMethods?.toAuthTypeList() ?: emptyList()
            )
        }
    }

    @Keep
    data class CountryPhoneCodeDto(
        val iso: String = "",
        val name: String? = "",
        val code: Int? = null,
    ) {
        /**
         * The numeric code gains a "+" prefix, so 380 becomes "+380". A null code keeps the dial
         * from the country lookup, and a null name becomes "".
         */
        fun toModel() = CountryLookup.findCountry(iso)
            .copy(name = name ?: "", dial = code?.let { "+$it" } ?: CountryLookup.findCountry(iso).dial)
    }

    @Keep
    data class CityDto(
        val id: Int = 0,
        val country: String,
        val name: String = "",
        val latitude: Double = 0.0,
        val longitude: Double = 0.0,
        val bounds: BoundsDto = BoundsDto(),
        val support: SupportDto?,
    ) {

        /**
         * Support phones are parsed against this city's own country ISO, not against the selected
         * country.
         */
        fun toModel(): City = City(
            id, country, name, latitude, longitude, bounds.toCityBounds(), support?.toModel(country)
        )

        @Keep
        data class BoundsDto(
            val latMin: Double = 0.0,
            val latMax: Double = 0.0,
            val lonMin: Double = 0.0,
            val lonMax: Double = 0.0,
        ) {
            // An absent bounds object yields all four limits as 0.0.
            fun toCityBounds() = City.Bounds(latMin, latMax, lonMin, lonMax)
        }

        @Keep
        data class SupportDto(
            val phones: List<Phone>?,
            val email: String?,
            val site: String?,
            val driversUrl: String?,
            val businessUrl: String?,
            val social: SocialNetworksDto?,
            val isZohoEnabled: Boolean?,
            val ticketChatProvider: Int?,
        ) {

            @Keep
            data class Phone(
                val phone: String?,
                val isCallback: Boolean?
            )

            fun toModel(countryIso: String): City.SupportInfo = City.SupportInfo(
                phones = (phones?.filter { it.phone != null } ?: emptyList()).map {
                    City.SupportInfo.SupportPhone(
                        phone = ua.com.soltetec.models.Phone.fromStringOrNull(
                            it.phone!!,
                            country = CountryLookup.findCountry(countryIso)
                        ) ?: ua.com.soltetec.models.Phone(Country(), it.phone),
                        isCallback = it.isCallback ?: false
                    )
                },
                email = email ?: "",
                site = site ?: "",
                driversUrl = driversUrl ?: "",
                businessUrl = businessUrl ?: "",
                social = social?.toModel() ?: City.SocialNetworks(),
                // Explicit provider codes win; otherwise fall back to the Zoho flag
                ticketChatProvider = when (ticketChatProvider) {
                    // Example: code 2 gives Zoho even when isZohoEnabled is false. A null code or
                    // 7 gives Zoho only if isZohoEnabled is true, and Internal otherwise.
                    1 -> City.SupportInfo.TicketChatProvider.None
                    2 -> City.SupportInfo.TicketChatProvider.Zoho
                    3 -> City.SupportInfo.TicketChatProvider.Internal
                    else -> if (isZohoEnabled == true) City.SupportInfo.TicketChatProvider.Zoho else City.SupportInfo.TicketChatProvider.Internal
                },
            )
        }

        @Keep
        data class SocialNetworksDto(
            val facebook: List<String>?,
            val twitter: List<String>?,
            val instagram: List<String>?,
            val youtube: List<String>?,
            val telegram: List<String>?,
            val tiktok: List<String>?,
        ) {

            // App deep links are the entries without "http"
            private fun getMobileLink(links: List<String>): String? {
                return links.firstOrNull { !it.contains("http") }
            }

            private fun getWebLink(links: List<String>): String? {
                return links.firstOrNull { it.contains("http") }
            }

            /**
             * Each network takes its first web entry and its first non-web entry. A null list or
             * no match gives "" for that half of the SocialLink.
             */
            fun toModel(): City.SocialNetworks = City.SocialNetworks(
                telegram = SocialLink(telegram?.let { getWebLink(it) }?: "", telegram?.let { getMobileLink(it) }?: ""),
                instagram =  SocialLink(instagram?.let { getWebLink(it) }?: "", instagram?.let { getMobileLink(it) }?: ""),
                facebook = SocialLink(facebook?.let { getWebLink(it) }?: "", facebook?.let { getMobileLink(it) }?: ""),
                youtube = SocialLink(youtube?.let { getWebLink(it) }?: "", youtube?.let { getMobileLink(it) } ?: ""),
                tiktok = SocialLink(tiktok?.let { getWebLink(it) }?: "", tiktok?.let { getMobileLink(it) }?: ""),
                twitter = SocialLink(twitter?.let { getWebLink(it) }?: "", twitter?.let { getMobileLink(it) }?: ""),
            )
        }
    }

    @Keep
    data class AuthMethodsDto(
        val sms: Boolean?,
        val call: Boolean?,
        val telegram: Boolean?,
        val telegramBotAddress: String?,
        val email: Boolean?,
        val facebook: Boolean?,
        val google: Boolean?,
        val apple: Boolean?,
    ) {
        /**
         * The list order follows these fixed checks, not the server's order. A null flag counts as
         * disabled, the same as false.
         */
        fun toAuthTypeList() = buildList {
            if (sms == true) add(AuthType.Sms)
            if (call == true) add(AuthType.Call)
            // Telegram needs both the flag and a non-empty bot address. If telegram is true but
            // the address is null or "", Telegram is left out.
            if (telegram == true && !telegramBotAddress.isNullOrEmpty()) add(AuthType.Telegram(telegramBotAddress))
            if (email == true) add(AuthType.Email)
            if (facebook == true) add(AuthType.Facebook)
            if (google == true) add(AuthType.Google)
            if (apple == true) add(AuthType.Apple)
        }
    }
}
