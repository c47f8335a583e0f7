package app.volunteer

/**
 * primary closes the alert; secondary toggles "don't show again".
 */
enum class VolunteerInfoChoice : VolunteerInfoViewResult {
    primary, secondary
}
