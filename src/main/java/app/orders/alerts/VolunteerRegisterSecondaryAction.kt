package app.orders.alerts

/**
 * The alert was closed without registering.
 */
object VolunteerRegisterSecondaryAction : VolunteerRegisterViewResult
