package driverreviews

/**
 * What the driver reviews screen hands out when it is closed.
 */
object DriverReviewsOut
