/*
 * Model shown by the welcome promo view; toString prints it as ViewModel.
 */
package app.promo.welcome

data class ViewModel2(
    val customTitle: String?,
    val promoCodeInfo: PromoCodeInfo?
) {
    override fun toString(): String {
        return "ViewModel(customTitle=$customTitle, promoCodeInfo=$promoCodeInfo)"
    }
}
