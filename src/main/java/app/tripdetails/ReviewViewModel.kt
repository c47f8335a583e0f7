/*
 * Review data: comment text plus integer commentOptions and rating.
 */
package app.tripdetails

data class ReviewViewModel(
    val comment: String,
    val commentOptions: Int,
    val rating: Int
)
