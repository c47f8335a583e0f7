package location

/**
 * How precisely locations are asked for, most precise first; the ordinal picks the request
 * priority code (100, 102, 104, 105).
 */
enum class LocationPriority {
    HIGH_ACCURACY,
    BALANCED_POWER_ACCURACY,
    LOW_POWER,
    NO_POWER,
}
