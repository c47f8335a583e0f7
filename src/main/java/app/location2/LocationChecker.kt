package app.location2

import tasks.MappedTask

/**
 * Checks whether the device's location settings satisfy a request.
 */
interface LocationChecker {
    fun checkSettings(requestData: LocationSettingsRequestParams): MappedTask
}
