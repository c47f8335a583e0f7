package hms

import app.map2.LatLon
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationResult
import location.LocationListener

/**
 * Hands the newest location of each Huawei update to the listener.
 */
class HmsLocationCallback(private val listener: LocationListener) : LocationCallback() {

    override fun onLocationResult(result: LocationResult?) {
        result?.lastLocation?.let { listener.updateLocationState(LatLon(it.latitude, it.longitude)) }
    }
}
