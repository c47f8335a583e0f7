/*
 * Holds the check screen's immutable state: the rating title, feedback tags with their flags, the
 * comment, the price breakdown in a currency, the payment icon, the loading flag, optional tips
 * and the option flags.
 */
package app.check

import ua.com.soltetec.countrydata.Currency
import ua.com.soltetec.models.DriverFeedbackTags

data class CheckViewModel(
    val titleId: Int,
    val array: List<Pair<DriverFeedbackTags, Boolean>>,
    val comment: String,

    val currency: Currency,
    val fullAmount: Double,
    val tripPrice: Double,
    val addedPrice: Double,
    val discount: Double,
    val downtime: Double,

    val paymentIconResId: Int,

    val isBest: Boolean,
    val loading: Boolean,
    val tips: List<TipModel>?,

    val isHonoraryVolunteer: Boolean,
    val isAvailablePayToDriverCard: Boolean,
)
