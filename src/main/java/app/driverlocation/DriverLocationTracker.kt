package app.driverlocation

import android.location.Location
import android.os.Handler
import drawables.DrawableInvalidator
import app.map2.LatLon
import java.util.Date
import java.util.LinkedList
import app.scope.LoadCallback
import app.ui.settings.ScreenActionSupplier
import ua.com.soltetec.components.orders.accepted.driveronmap.DriverLocationProcessor

/**
 * Queues driver positions while active and holds the map callbacks; position updates are ignored
 * until start and after stop.
 */
class DriverLocationTracker {

	var cars = LinkedList<DriverLocationProcessor.Car>()
	var lastUpdateTime = 0L

	var active = false
	var animateCallback: OrderBindingFunction? = null
	var doNotAnimateCallback: LoadCallback? = null
	var locationCallback: DriverOnMapFunction? = null
	var updateGpsCallback: ((Any?) -> Unit)? = null

	var handler: Handler? = null
	var tickRunnable: DrawableInvalidator? = null

	/**
	 * Answers at once with the oldest queued position; with none queued, the callback waits for
	 * the next accepted addCarLocation.
	 */
	fun withLastLocation(noLocationCallback: ScreenActionSupplier, locationCallback: DriverOnMapFunction) {
		cars.firstOrNull()?.let {
			locationCallback.invoke(it.latLon)
		} ?: run {
			this.locationCallback = locationCallback
			noLocationCallback.invoke()
		}
	}

	fun addCarLocation(latLon: LatLon, bearing: Float, id: String) {
		if (!active) return
		val car = DriverLocationProcessor.Car(latLon, bearing, id)
		// A pending one-shot location request is answered once, then cleared.
		locationCallback?.let {
			it.invoke(latLon)
			locationCallback = null
		}

		// The first position is queued and shown without animation.
		if (cars.isEmpty()) {
			cars.add(car)
			doNotAnimateCallback?.invoke(latLon, bearing, id)
		} else if (cars.isNotEmpty()) {
			val lastCar = cars.last
			val locationA = Location("from")
			val locationB = Location("to")
			locationA.latitude = lastCar.latLon.latitude
			locationA.longitude = lastCar.latLon.longitude
			locationB.latitude = car.latLon.latitude
			locationB.longitude = car.latLon.longitude
			val distanceToLastCar: Float = locationA.distanceTo(locationB)
			// positions within 4 metres of the last queued one are skipped
			if (distanceToLastCar > 4) {
				cars.add(car)
			}
		}
		// Updated even when the position was skipped as too close.
		lastUpdateTime = Date().time
	}

	fun start(animateCallback: OrderBindingFunction, doNotAnimateCallback: LoadCallback, updateGPSCallback: (Any?) -> Unit) {
		active = true
		lastUpdateTime = 0
		cars = LinkedList()
		this.animateCallback = animateCallback
		this.doNotAnimateCallback = doNotAnimateCallback
		this.updateGpsCallback = updateGPSCallback

		// The no-argument Handler uses the calling thread's Looper, so start must run on a thread
		// that has one.
		handler = Handler()
		tickRunnable = DrawableInvalidator(this, 11)

		cars = LinkedList(cars.takeLast(3))

		if (cars.isNotEmpty() && cars.size < 3) {
			val car = cars.first
			doNotAnimateCallback.invoke(car.latLon, car.bearing, car.id)
		}

		handler?.post(tickRunnable!!)
	}

	/**
	 * Drops every pending post, including the tick, and clears all callbacks.
	 */
	fun stop() {
		active = false
		lastUpdateTime = 0
		handler?.removeCallbacksAndMessages(null)
		cars = LinkedList()

		animateCallback = null
		doNotAnimateCallback = null
		updateGpsCallback = null
		locationCallback = null

		handler = null
		tickRunnable = null
	}

}
