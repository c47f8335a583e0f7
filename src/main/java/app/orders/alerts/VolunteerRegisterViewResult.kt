package app.orders.alerts

/**
 * What the volunteer registration alert's view sends to its component.
 */
sealed interface VolunteerRegisterViewResult
