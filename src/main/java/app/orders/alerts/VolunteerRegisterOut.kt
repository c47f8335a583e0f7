package app.orders.alerts

/**
 * What the volunteer registration alert hands out: true when the registration form is to open.
 */
data class VolunteerRegisterOut(val openSite: Boolean)
