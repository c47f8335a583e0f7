package hms

import app.location2.LocationChecker
import app.location2.LocationSettingsRequestParams
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationSettingsRequest
import com.huawei.hms.location.SettingsClient
import tasks.MappedTask

/**
 * Checks the location settings with Huawei services for one request built from the interval,
 * fastest interval and priority.
 */
class HmsSettingsChecker(private val client: SettingsClient) : LocationChecker {

    override fun checkSettings(requestData: LocationSettingsRequestParams): MappedTask {
        val params = requestData.requestParams
        val locationRequest = LocationRequest.create()
            .setInterval(params.interval)
            .setFastestInterval(params.fastestInterval)
            // priority -> high accuracy (100), balanced (102), low power (104), no power (105)
            .setPriority(
                when (params.priority.ordinal) {
                    0 -> 100
                    1 -> 102
                    2 -> 104
                    3 -> 105
                    else -> throw NoWhenBranchMatchedException()
                }
            )
        val settingsRequest = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
            .build()
        return MappedTask(client.checkLocationSettings(settingsRequest), 1)
    }
}
