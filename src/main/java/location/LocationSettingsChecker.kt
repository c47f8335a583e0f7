package location

import app.location2.LocationChecker
import app.location2.LocationSettingsRequest2
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import g9.l_2
import k1.z_2
import o4.g_2
import app.connect.u_2
import tasks.MappedTask

class LocationSettingsChecker(private val gmsClient: g_2) : LocationChecker {
	/**
	 * Builds a settings check for one request from the interval, fastest interval and accuracy,
	 * and returns the client's task wrapped in MappedTask.
	 */
	override fun checkSettings(requestData: LocationSettingsRequest2): MappedTask {
		val params = requestData.requestParams
		val locationRequest = LocationRequest.J().apply {
			val interval = params.interval
			w0(interval)
			val fastestInterval = params.fastestInterval
			Preconditions.checkArgument(fastestInterval >= 0L, "illegal fastest interval: %d", fastestInterval)
			c_3 = fastestInterval
			// accuracy -> priority: high accuracy (100), balanced (102), low power (104), no power (105)
			val priority = when (params.accuracy.ordinal) {
				// Any accuracy ordinal past 3 throws NoWhenBranchMatchedException.
				0 -> 100
				1 -> 102
				2 -> 104
				3 -> 105
				else -> throw NoWhenBranchMatchedException()
			}
			l_2.H(priority)
			a = priority
		}
		// The list holds only this one request; both flags passed below are false.
		val requests = z_2().a
		requests.add(locationRequest)
		val locationSettingsRequest = LocationSettingsRequest(requests, false, false)
		// settings check call, method key 2426
		val call = u_2.b()
		call.d = o4.h_2(locationSettingsRequest, 0)
		call.c = 2426
		val task = gmsClient.e(0, call.a())
		return MappedTask(task, androidx.work.impl.utils.d_2(5))
	}
}
