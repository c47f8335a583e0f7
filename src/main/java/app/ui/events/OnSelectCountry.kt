/*
 * A CountriesAction that carries one country code.
 */
package app.ui.events

data class OnSelectCountry(val countryCode: String) : CountriesAction()
