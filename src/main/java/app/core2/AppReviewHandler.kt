package app.core2

import review.AppReviewService

/**
 * Declares no members, so every BackClickListener member it uses must have a default in the
 * interface.
 */
class AppReviewHandler(private val appReviewService: AppReviewService) : BackClickListener
