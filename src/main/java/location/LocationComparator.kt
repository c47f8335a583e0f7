package location

import app.map2.LatLon
import ua.com.soltetec.models.City
import ua.com.soltetec.models.CurrentLocation

/**
 * Orders cities by their distance from the current location, nearest first.
 */
class LocationComparator(private val currentLocation: CurrentLocation) : Comparator<City> {

    override fun compare(first: City, second: City): Int {
        val here = currentLocation.location
        return here.distanceTo(LatLon(first.latitude, first.longitude))
            .compareTo(here.distanceTo(LatLon(second.latitude, second.longitude)))
    }
}
