/*
 * Converts the app's request parameters into a Google Play services LocationRequest with interval,
 * fastest interval and priority set. It wraps that single request in a LocationSettingsRequest and
 * asks the SettingsClient whether the device settings satisfy it. The returned task is wrapped in
 * a MappedTask.
 */
package location

import app.location2.LocationChecker
import app.location2.LocationSettingsRequestParams
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import tasks.MappedTask

class LocationSettingsChecker(private val gmsClient: SettingsClient) : LocationChecker {
	override fun checkSettings(requestData: LocationSettingsRequestParams): MappedTask {
		val params = requestData.requestParams
		val locationRequest = LocationRequest.create().apply {
			val interval = params.interval
			setInterval(interval)
			val fastestInterval = params.fastestInterval
			// A negative fastest interval throws IllegalArgumentException here, before the
			// settings client is called.
			Preconditions.checkArgument(fastestInterval >= 0L, "illegal fastest interval: %d", fastestInterval)
			setFastestInterval(fastestInterval)
			// priority -> request code: high accuracy (100), balanced (102), low power (104), no power (105)
			val priority = when (params.priority.ordinal) {
				// Any priority ordinal past 3 throws NoWhenBranchMatchedException.
				0 -> 100
				1 -> 102
				2 -> 104
				3 -> 105
				else -> throw NoWhenBranchMatchedException()
			}
			setPriority(priority)
		}
		val requests = ArrayList<LocationRequest>()
		requests.add(locationRequest)
		// The settings request does not ask for always-show or Bluetooth LE, so it checks only the
		// one location request.
		val locationSettingsRequest = LocationSettingsRequest.Builder().addAllLocationRequests(requests)
			.setAlwaysShow(false).setNeedBle(false).build()
		val task = gmsClient.checkLocationSettings(locationSettingsRequest)
		return MappedTask(task, 0)
	}
}
