package gms

import app.map2.LatLon
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import location.LocationListener

/**
 * Hands the newest location of each Google update to the listener.
 */
class GmsLocationCallback(private val listener: LocationListener) : LocationCallback() {

    override fun onLocationResult(result: LocationResult) {
        result.lastLocation?.let { listener.updateLocationState(LatLon(it.latitude, it.longitude)) }
    }
}
