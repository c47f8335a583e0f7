/*
 * Queues a car's reported positions and plays them back as timed marker moves on a map. start
 * resets the queue, stores the callbacks and posts the first runnable, and addCarLocation ignores
 * positions until then. Each position is appended unless it lies within 4 metres of the last
 * queued one. tick removes the oldest position and animates to the next, then posts itself again.
 * stop clears the queue, the callbacks and any pending posts, and withLastLocation answers from
 * the queue or waits for the next position.
 */
package app.driverlocation

import android.location.Location
import android.os.Handler
import app.drawable.DrawableInvalidator
import app.map2.LatLon
import java.util.Date
import java.util.LinkedList
import ua.com.soltetec.components.orders.accepted.driveronmap.DriverLocationProcessor

class DriverLocationTracker {

	var cars = LinkedList<DriverLocationProcessor.Car>()
	var lastUpdateTime = 0L

	var active = false
	var animateCallback: ((LatLon, String, Float, Long, Long) -> Unit)? = null
	var doNotAnimateCallback: ((LatLon, Float, String) -> Unit)? = null
	var locationCallback: ((LatLon) -> Unit)? = null
	var updateGpsCallback: ((Boolean) -> Unit)? = null

	var handler: Handler? = null
	var tickRunnable: DrawableInvalidator? = null

	/**
	 * With an empty queue the callback is stored, and the next accepted addCarLocation fires it
	 * once and clears it, so a caller gets exactly one position either way.
	 */
	fun withLastLocation(noLocationCallback: () -> Unit, locationCallback: (LatLon) -> Unit) {
		cars.firstOrNull()?.let {
			locationCallback.invoke(it.latLon)
		} ?: run {
			this.locationCallback = locationCallback
			noLocationCallback.invoke()
		}
	}

	fun addCarLocation(latLon: LatLon, rotationAngle: Float, carId: String) {
		if (!active) return
		val car = DriverLocationProcessor.Car(latLon, rotationAngle, carId)
		locationCallback?.let {
			it.invoke(latLon)
			locationCallback = null
		}

		// The first position after an empty queue is placed directly, with no animation, because
		// there is nothing to move from.
		if (cars.isEmpty()) {
			cars.add(car)
			doNotAnimateCallback?.invoke(latLon, rotationAngle, carId)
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
		// The time is stamped even when a position is skipped as too close, so it records the last
		// report received, not the last one queued.
		lastUpdateTime = Date().time
	}

	fun start(
		moveMarker: (LatLon, String, Float, Long, Long) -> Unit,
		markerPosition: (LatLon, Float, String) -> Unit,
		onStop: (Boolean) -> Unit
	) {
		active = true
		lastUpdateTime = 0
		cars = LinkedList()
		this.animateCallback = moveMarker
		this.doNotAnimateCallback = markerPosition
		this.updateGpsCallback = onStop

		// Handler() binds to the calling thread's Looper, so start must run on a thread that has
		// one, normally the main thread.
		handler = Handler()
		tickRunnable = DrawableInvalidator(this, 11)

		cars = LinkedList(cars.takeLast(3))

		if (cars.isNotEmpty() && cars.size < 3) {
			val car = cars.first
			markerPosition.invoke(car.latLon, car.bearing, car.id)
		}

		handler?.post(tickRunnable!!)
	}

	/**
	 * One animation step, posted again every TICK_MILLIS while active: with two or more positions
	 * queued, the oldest is dropped and the marker moves to the next one over TICK_MILLIS, turned
	 * to the bearing between the two.
	 */
	fun tick() {
		if (!active) return
		if (cars.size > 1) {
			// Each step consumes one position, so n queued positions take n-1 steps; the last one
			// stays in the queue as the marker's current spot.
			val from = cars.removeFirst()
			val to = cars.first
			val locationA = Location("from")
			val locationB = Location("to")
			locationA.latitude = from.latLon.latitude
			locationA.longitude = from.latLon.longitude
			locationB.latitude = to.latLon.latitude
			locationB.longitude = to.latLon.longitude
			// bearingTo returns -180 to 180 degrees; adding 360 and taking the remainder maps it
			// to 0 to 360, so -90 becomes 270.
			val bearing = (locationA.bearingTo(locationB) + 360f) % 360f
			animateCallback?.invoke(to.latLon, to.id, bearing, TICK_MILLIS, FRAME_MILLIS)
		}
		tickRunnable?.let { handler?.postDelayed(it, TICK_MILLIS) }
	}

	fun stop() {
		active = false
		lastUpdateTime = 0
		// Passing null removes every pending post on this handler, so no step is queued to run
		// after stop.
		handler?.removeCallbacksAndMessages(null)
		cars = LinkedList()

		animateCallback = null
		doNotAnimateCallback = null
		updateGpsCallback = null
		locationCallback = null

		handler = null
		tickRunnable = null
	}

	companion object {
		/** Time between two animation steps, and the length of one marker move. */
		const val TICK_MILLIS = 1000L

		/** Time between two frames of a marker move. */
		const val FRAME_MILLIS = 16L
	}

}
