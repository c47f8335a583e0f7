/*
 * Other clients' reviews, whose entries may be null, plus a flag to show only the ones with
 * comments.
 */
package app.ui.listener

import ua.com.soltetec.models.DriverReview

data class ReviewsFromOtherClients(val reviews: List<DriverReview?>, val showOnlyWithComments: Boolean)
