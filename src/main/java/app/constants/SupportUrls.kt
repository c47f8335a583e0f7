package app.constants

import ua.com.soltetec.models.City

/**
 * Object containing URLs related to support.
 */
object SupportUrls {
    /**
     * Get the user agreement URL based on the support information and selected city.
     *
     * @param supportInfo Information about support provided by the city.
     * @param selectedCity The city for which the support information is provided.
     * @return The user agreement URL.
     */
    @JvmStatic
    fun getUserAgreementUrl(supportInfo: City.SupportInfo, selectedCity: City): String =
        getSiteUrl(supportInfo, selectedCity) + "/legal/user-agreement"

    /**
     * Get the site URL based on the support information and selected city.
     *
     * @param supportInfo Information about support provided by the city.
     * @param selectedCity The city for which the support information is provided.
     * @return The site URL, or a default one when the support site is empty.
     */
    @JvmStatic
    fun getSiteUrl(supportInfo: City.SupportInfo, selectedCity: City): String =
        supportInfo.site.ifEmpty { "https://ride-company.example" }
}
