package app.volunteer

/**
 * View state of the volunteer info alert: whether it is shown again next time.
 */
data class VolunteerInfoState(val showAgain: Boolean)
