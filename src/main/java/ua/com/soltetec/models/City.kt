/*
 * City model built from plain data classes: a city's id, country code, name, centre point,
 * bounding box and optional support contacts. Nested types group support phones, social links and
 * a country paired with support info and auth types. Every field has a default, so a no-argument
 * City is a placeholder that isEmpty reports.
 */
package ua.com.soltetec.models

import app.constants.DefaultCountry
import app.map2.LatLon
import app.session2.SocialLink
import ua.com.soltetec.countrydata.Country
import ua.com.soltetec.models.auth.AuthType

data class City (
	val id: Int = 0,
	val countryCode: String = "",
	val name: String = "",
	val latitude: Double = 0.0,
	val longitude: Double = 0.0,
	val bounds: Bounds = Bounds(),
	val supportInfo: SupportInfo? = null
) {
	/**
	 * Ranges are inclusive; with the all-zero defaults, contains matches only the point 0.0, 0.0.
	 */
	data class Bounds(
		val latMin: Double = 0.0,
		val latMax: Double = 0.0,
		val lonMin: Double = 0.0,
		val lonMax: Double = 0.0
	)

	data class SupportInfo(
		val phones: List<SupportPhone> = listOf(),
		val email: String = "",
		val site: String = "",
		val driversUrl: String = "",
		val businessUrl: String = "",
		val social: SocialNetworks = SocialNetworks(),
		val ticketChatProvider: TicketChatProvider = TicketChatProvider.None,
	) {
		data class SupportPhone(
			val phone: Phone,
			val isCallback: Boolean
		)

		/**
		 * Site, URLs and social links do not count; only a phone or a non-empty email makes this
		 * true.
		 */
		fun hasSupportContacts() = phones.isNotEmpty() || email.isNotEmpty()

		enum class TicketChatProvider() { None, Zoho, Internal }
	}

	data class SocialNetworks(
		val telegram: SocialLink = SocialLink.EMPTY,
		val instagram: SocialLink = SocialLink.EMPTY,
		val facebook: SocialLink = SocialLink.EMPTY,
		val youtube: SocialLink = SocialLink.EMPTY,
		val tiktok: SocialLink = SocialLink.EMPTY,
		val twitter: SocialLink = SocialLink.EMPTY
	)

	data class CountryWithSupportAndAuthTypes(
		val country: Country = DefaultCountry.ukraine,
		val supportInfo: SupportInfo? = null,
		val authTypes: List<AuthType> = emptyList()
	)

	// True when the location lies inside the city's bounding box
	fun contains(location: LatLon) =
		location.latitude in bounds.latMin..bounds.latMax && location.longitude in bounds.lonMin..bounds.lonMax

	/**
	 * The default id is 0, so any City built without an id counts as empty.
	 */
	val isEmpty get() = id == 0

	fun latLon() = LatLon(latitude, longitude)
}
