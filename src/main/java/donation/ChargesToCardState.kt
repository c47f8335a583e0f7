/*
 * Screen state for donating by card charge: an icon as drawable or Lottie asset, text arguments,
 * optional goal and card number, and the link DonationView shares.
 */
package donation

import app.session2.ImmutableStringArgs

internal data class ChargesToCardState(
    val iconDrawableRes: Int?,
    val iconLottieAsset: String?,
    val title: ImmutableStringArgs,
    val description: ImmutableStringArgs,
    val goal: ImmutableStringArgs?,
    val cardNumber: String?,
    val link: String,
) : DonationUiState() {
    /**
     * Prints the name ChargesToCardViewModel.
     */
    override fun toString(): String =
        "ChargesToCardViewModel(iconDrawableRes=$iconDrawableRes, iconLottieAsset=$iconLottieAsset, " +
            "title=$title, description=$description, goal=$goal, cardNumber=$cardNumber, link=$link)"
}
