package location

/**
 * How often (in milliseconds) and how precisely location updates are asked for.
 */
class LocationParams {
    var priority: LocationPriority = LocationPriority.BALANCED_POWER_ACCURACY
    var interval: Long = 0L
    var fastestInterval: Long = 0L
}
