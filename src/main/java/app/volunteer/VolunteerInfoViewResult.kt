package app.volunteer

/**
 * What the volunteer info alert reports: one of its two choices.
 */
interface VolunteerInfoViewResult
