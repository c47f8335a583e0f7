/*
 * Shows the assigned driver's car on the map for an accepted order and steers the camera around
 * it. Driver positions arrive through onDriverLocationChanged and through the tracker callbacks
 * started in onAttached. Each of these creates the car marker on first use, hands the position to
 * the tracker and reapplies the zoomer. The lateinit channels, map and timer must be set before
 * onAttached, because attach, detach and every zoom path read them. User camera moves, map clicks
 * and the center or route actions turn auto-zoom off and hide the info window. A car-marker click,
 * the fit-two-points action and marker creation turn it back on through startDriverZoom.
 */
package ua.com.soltetec.components.orders.accepted.driveronmap

import app.core3.DriverLocation
import app.core3.MainAction
import app.core3.NoArgEvent
import app.driverlocation.CarOnMapParams
import app.driverlocation.DriverLocationTracker
import app.driverlocation.DriverMapZoomer
import app.driverlocation.OrderCountdownProvider
import app.map2.LatLon
import app.map3.MapEventListener
import app.mvi.CallTimer
import app.storage2.MapMarkers
import app.storage2.addMarker
import mapcamera.moveCamera
import app.mvi.ChanViewAction
import app.mvi.StateHolder
import app.mvi.ViewLifecycleAdapter
import app.session2.StringArgs
import java.util.Calendar
import ua.com.soltetec.client.R
import ua.com.soltetec.models.Car
import ua.com.soltetec.models.CurrentLocation
import ua.com.soltetec.models.order.Order
import ua.com.soltetec.models.order.OrderStatus
import ua.com.soltetec.ui.view.map.AppMapView

class DriverOnMapComponent(private val input: CarOnMapParams) : ViewLifecycleAdapter(), MapEventListener {

  companion object {
    /**
     * Receives the tracker's points-contained flag from the lambda in onAttached, and the body
     * does nothing with it.
     */
    @JvmStatic
    fun onAttachedPointsContained(contained: Boolean) {
    }
  }

  /**
   * zoomToMyLocation casts its value to CurrentLocation, so any other type throws there.
   */
  lateinit var chanLocation: StateHolder<Any>
  lateinit var chanMainActions: ChanViewAction<Any>
  /**
   * Marker creation, startDriverZoom and the route zoom helpers cast its value to Order, so it
   * must hold an Order before the first location arrives.
   */
  lateinit var chanActiveOrder: ChanViewAction<Any>
  lateinit var chanDriverLocation: ChanViewAction<Any>

  lateinit var map: AppMapView

  lateinit var driverToastTimer: CallTimer

  /** Car marker ID on map, -1 if absent. */
  internal var carMarkerId = -1
    /**
     * Only checkDriverMarker assigns it, replacing -1 with the id returned by map.addMarker.
     */
    private set

  private val locationProcessor = DriverLocationTracker()
  private val driverZoom = DriverMapZoomer(this)

  @JvmField
  val driverToast = OrderCountdownProvider(this)

  override fun onAttached() {
    super.onAttached()

    // observe location and setup map
    map.addMapListener(this)
    // Registers the marker-move and location callbacks, and onDetached stops the tracker again.
    locationProcessor.start(::onAttachedMarkerUpdate, ::onAttachedLocationChanged) { onAttachedPointsContained(it) }
  }

  override fun onDetached() {
    map.removeMapListener(this)
    locationProcessor.stop()
    driverToastTimer.cancel()
    // A zero timestamp marks that no toast is currently shown, as disableAutoZoom also does.
    driverToast.lastUpdateMillis = 0L
    map.hideSelectedInfoWindow()
    driverToastTimer.cancel()
    // clear
    clear()

    super.onDetached()
  }

  //region OnActions

  fun onActiveOrderChanged(order: Order, oldOrder: Order) {
    // A status change first clears the toast state through disableAutoZoom, then re-enables the
    // zoomer and applies it at once.
    if (order.status != oldOrder.status) {
      disableAutoZoom()
      driverZoom.enabled = true
      driverZoom.applyZoom()
    }
  }

  fun onDriverLocationChanged(loc: DriverLocation) {
    // A zero position is skipped, so it never creates the marker or reaches the tracker.
    if (loc.latlon.isNotZero) {
      val latLon = loc.latlon
      checkDriverMarker(latLon)
      // checkDriverMarker has just set carMarkerId, so its string tags this position for the
      // tracker.
      locationProcessor.addCarLocation(latLon, 0f, carMarkerId.toString())
    }
  }

  fun onMainAction(action: MainAction) {
    when (action) {
      NoArgEvent.CENTER_CURRENT_LOCATION -> {
        disableAutoZoom()
        zoomToMyLocation()
      }
      NoArgEvent.FIT_ROUTE_BOUNDS -> {
        disableAutoZoom()
        zoomToRoute()
      }
      NoArgEvent.FIT_TWO_POINTS -> {
        startDriverZoom()
      }
      else -> {}
    }
  }

  //endregion

  //region into MAP

  override fun onCameraMoveByUser() {
    disableAutoZoom()
  }

  override fun onCameraMoveByApi() {
    // do nothing
  }

  override fun onAllPointsContained(contained: Boolean) {
    // do nothing
  }

  override fun onMapClick(latLon: LatLon) {
    disableAutoZoom()
  }

  override fun onMapLongClick(latLon: LatLon) {
    // do nothing
  }

  override fun onMarkerClick(markerId: Int) {
    // Only a click on the car marker re-enables driver zoom, and other markers are ignored.
    if (markerId == carMarkerId) {
      startDriverZoom()
    }
  }

  //endregion

  private fun checkDriverMarker(position: LatLon) {
    // While the id is -1, a marker is added with the icon for the order car's class, anchored at
    // its centre, so creation happens once.
    if (carMarkerId == -1) {
      carMarkerId = map.addMarker(position,
          Car.getCarIcon((chanActiveOrder.value as Order).driver?.car?.classId),
          anchor = Pair(.5f, .5f))
      locationProcessor.run {
        // add car
        val carID = carMarkerId.toString()
        // The same position is queued three times under the new id with bearing 0 before the first
        // zoom.
        addCarLocation(position, 0f, carID)
        addCarLocation(position, 0f, carID)
        addCarLocation(position, 0f, carID)
      }
      startDriverZoom()
    }
  }

  private fun clear() {
    // Removes the car marker by its id, but carMarkerId itself keeps that value.
    map.removeMarker2(carMarkerId, false)
    map.hideSelectedInfoWindow()
  }

  private fun startDriverZoom() {
    driverToastTimer.cancel()
    driverZoom.enabled = true
    // show driver toast
    driverToast.run {
      val currentOrder = (chanActiveOrder.value as Order)
      // A driver still busy with another order gets a previous-order line, plus an arrival
      // estimate when getRemainingTime yields one.
      if (currentOrder.driver?.hasActiveOrder == true) {
        // driver on other order
        val pair = getRemainingTime()?.run {
          val hour = get(Calendar.HOUR)
          val minute = get(Calendar.MINUTE)
          when {
            // With 1 h 20 min the hour-and-minute string gets "1" and "20", and with 0 h 15 min
            // the minutes-only string is used; a zero minute field gives no estimate even if hours
            // remain.
            minute <= 0 -> null
            hour > 0 -> StringArgs(R.string.ui_order_driver_illBeThere, hour.toString(), minute.toString())
            else -> StringArgs(R.string.ui_order_driver_illBeThereMin, minute.toString())
          }
        }
        lastUpdateMillis = System.currentTimeMillis()
        if (carMarkerId != -1) {
          // The lines are joined with newlines and shown as the selected title.
          val stringArgs = buildList {
            add(StringArgs(R.string.ui_order_driver_previousOrder))
            if (pair != null) {
              add(pair)
            }
          }.toList().toTypedArray()
          val view = map as AppMapView
          view.showSelectedTitle(stringArgs.joinToString("\n") { it.format(view.context) })
        }

      } else if (currentOrder.status == OrderStatus.ACCEPTED) {
        getRemainingTime()?.also {
          val hour = it.get(Calendar.HOUR)
          val minute = it.get(Calendar.MINUTE)
          if (minute > 0) {
            val pair: StringArgs =
              if (hour > 0) StringArgs(R.string.ui_order_driver_illBeThere, hour.toString(), minute.toString())
              else StringArgs(R.string.ui_order_driver_illBeThereMin, minute.toString())

            lastUpdateMillis = System.currentTimeMillis()
            if (carMarkerId != -1) {
              val view = map as AppMapView
              view.showSelectedTitle(pair.format(view.context))
            }
          }
        }
      }
    }
    // go to one point...
    zoomToDriver()
  }

  /**
   * Turns auto-zoom off and clears any driver toast by zeroing its timestamp, hiding the info
   * window and cancelling the timer.
   */
  private fun disableAutoZoom() {
    driverZoom.enabled = false
    driverToast.lastUpdateMillis = 0L
    map.hideSelectedInfoWindow()
    driverToastTimer.cancel()
  }

  fun zoomToRoute() {
    map.zoomToBounds()
  }

  private fun zoomToMyLocation() {
    val location = (chanLocation.value as CurrentLocation).location
    if (location.isNotZero) {
      map.moveCamera(location)
    }
  }

  private fun onZoomToDriverEndEmpty() {
  }

  private fun onZoomToDriverEnd(driverLocation: LatLon) {
    // If route.last() returns null, no camera move happens; otherwise the bounds cover the driver
    // and the final route point.
    val place = (chanActiveOrder.value as Order).route.last()
    if (driverLocation.isNotZero && place != null) {
      MapMarkers.moveToBounds(map, listOf(driverLocation, place.latLon))
    }
  }

  private fun onZoomToDriverStartEmpty() {
  }

  private fun onZoomToDriverStart(driverLocation: LatLon) {
    val place = (chanActiveOrder.value as Order).route.place1
    if (driverLocation.isNotZero) {
      MapMarkers.moveToBounds(map, listOf(driverLocation, place.latLon))
    }
  }

  /**
   * Fits the driver and the first route point, taken from the tracker's last location; the empty
   * callback runs when no location is known.
   */
  fun zoomDriverStart() {
    locationProcessor.run {
      withLastLocation(::onZoomToDriverStartEmpty, ::onZoomToDriverStart)
    }
  }

  fun zoomDriverEnd() {
    locationProcessor.run {
      withLastLocation(::onZoomToDriverEndEmpty, ::onZoomToDriverEnd)
    }
  }

  /**
   * Centres the camera on the last known driver location and snaps the marker there.
   */
  fun zoomToDriver() {
    locationProcessor.run {
      withLastLocation(::onZoomToDriverEmpty, ::onZoomToDriver)
    }
  }

  private fun onZoomToDriverEmpty() {
  }

  private fun onZoomToDriver(driverLocation: LatLon) {
    if (driverLocation.isNotZero) {
      map.moveCamera(driverLocation)
      map.updateMarkerPosition(carMarkerId, driverLocation)
    }
  }


  /**
   * The tracker calls this for animated moves: the marker is created if needed, moved at the given
   * speed between the two timestamps, and then the zoomer is reapplied.
   */
  private fun onAttachedMarkerUpdate(position: LatLon, carID: String, speed: Float,
                                     previousTimeMillis: Long, currentTimeMillis: Long) {
    checkDriverMarker(position)
    map.moveMarker(carMarkerId, position, speed, previousTimeMillis, currentTimeMillis)
    driverZoom.applyZoom()
  }

  private fun onAttachedLocationChanged(position: LatLon, heading: Float, carID: String) {
    // Creates the marker if it is missing, then reapplies the zoomer for the new position.
    checkDriverMarker(position)
    driverZoom.applyZoom()
  }
}
