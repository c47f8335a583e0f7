/*
 * State the view binds: an optional driver profile, the myReviews list, other clients' reviews
 * with a comment filter, and a chat flag. The default value has no driver and empty lists.
 */
package app.ui.listener

import ua.com.soltetec.models.DriverReview

data class DriverReviewsViewModel(
    val driver: DriverProfile?,
    val myReviews: List<DriverReview>,
    val reviewsFromOtherClients: ReviewsFromOtherClients,
    val chatEnabled: Boolean
) {
    override fun toString(): String =
        "ViewModel(driver=$driver, myReviews=$myReviews, reviewsFromOtherClients=$reviewsFromOtherClients, chatEnabled=$chatEnabled)"
}
