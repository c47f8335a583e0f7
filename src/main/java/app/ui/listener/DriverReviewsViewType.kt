package app.ui.listener

/**
 * The kinds of rows in the driver reviews list; DriverReviewsAdapter uses the ordinal as the view
 * type.
 */
enum class DriverReviewsViewType {
    DriverReview,
    CommentSwitcher,
    DriverProfile,
    ReviewHeader,
    Error,
    Loading,
}
