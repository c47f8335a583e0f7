/*
 * Form state for the promo screen: the code text, an optional error and a progress flag.
 */
package addpromo

import app.session2.ImmutableStringArgs

data class AddPromoViewModel(
    val promoCode: String = "",
    val error: ImmutableStringArgs? = null,
    val showProgress: Boolean = false,
) {
    /**
     * Computed once at construction; a whitespace-only code gives false.
     */
    val canSubmit = promoCode.trim().isNotEmpty()

    override fun toString(): String =
        "ViewModel(promoCode=$promoCode, error=$error, showProgress=$showProgress)"
}
