package app.orders.alerts

/**
 * The user agreed to register.
 */
object VolunteerRegisterPrimaryAction : VolunteerRegisterViewResult
