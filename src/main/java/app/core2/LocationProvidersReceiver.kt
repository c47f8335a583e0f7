/*
 * Reacts to the system broadcast that location providers changed. The executor resets its location
 * state with no position, then rechecks settings if location is still enabled.
 */
package app.core2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import ua.com.soltetec.executors.LocationExecutor

internal class LocationProvidersReceiver(
    private val executor: LocationExecutor,
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Any other action, or a null intent, is ignored.
        if (intent?.action == LocationManager.PROVIDERS_CHANGED_ACTION) {
            val locationExecutor = executor
            locationExecutor.updateLocationState(null)
            if (locationExecutor.locationEnabled) locationExecutor.checkLocationSettings()
        }
    }

}
