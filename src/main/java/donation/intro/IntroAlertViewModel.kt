/*
 * Holds the alert's icon choice, which defaults to the heart drawable.
 */
package donation.intro

import ua.com.soltetec.client.R

data class IntroAlertViewModel(
    val iconDrawableRes: Int? = R.drawable.ic_heart_ua_56dp,
    val iconLottieAsset: String? = null
)
