/*
 * Holds the active welcome promo code and the ids of cities whose codes were already set. Setting
 * a code returns a copy that adds its city id. Clearing keeps the recorded ids, so
 * isShowedWelcomePromoCodeByCity stays true for those cities.
 */
package ua.com.soltetec.models.promo

data class WelcomePromoCodesByCity(
    val activeWelcomePromoCode: WelcomePromoCode,
    private val listOfShowedCityIds: Set<Int> = setOf()
) {

    companion object {
        val EMPTY = WelcomePromoCodesByCity(WelcomePromoCode.EMPTY)
    }

    /**
     * A stored property, so it is computed once when the object is built; it is null while the
     * active code is EMPTY.
     */
    val promoCodeValue: Double? = if (isNotEmpty) {
        activeWelcomePromoCode.value
    } else {
        null
    }

    val isEmpty get() = activeWelcomePromoCode == WelcomePromoCode.EMPTY
    val isNotEmpty get() = activeWelcomePromoCode != WelcomePromoCode.EMPTY

    fun isDifferentWith(welcomePromoCode: WelcomePromoCode?) =
        activeWelcomePromoCode != welcomePromoCode ?: WelcomePromoCode.EMPTY

    fun isShowedWelcomePromoCodeByCity(
        welcomePromoCodesByCity: WelcomePromoCodesByCity
    ) = listOfShowedCityIds.contains(welcomePromoCodesByCity.activeWelcomePromoCode.cityId)

    fun setActiveWelcomePromoCodeToCopy(
        welcomePromoCode: WelcomePromoCode
    ) = copy(
        activeWelcomePromoCode = welcomePromoCode,
        listOfShowedCityIds = listOfShowedCityIds.toMutableSet().apply {
            add(welcomePromoCode.cityId)
        }
    )

    fun clearActiveWelcomePromoCodeToCopy() = copy(activeWelcomePromoCode = WelcomePromoCode.EMPTY)
}
