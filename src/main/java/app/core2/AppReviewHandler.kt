package app.core2

import review.ReviewLauncher as AppReviewService

/**
 * The review service as registered under AppReviewSource; it wraps the activity's review launcher.
 */
class AppReviewHandler(val appReviewService: AppReviewService) : AppReviewSource
