package app.core2

/**
 * The in-app review service that MainActivityInitializer registers for the main component.
 */
interface AppReviewSource
