/*
 * Tracks the device's location state for an activity and publishes it into a channel holding a
 * CurrentLocation, using Google or Huawei location services depending on the map service type.
 * Lifecycle callbacks drive the flow. onStart registers a provider-change receiver, refreshes the
 * state, asks for the last known location and runs the settings check, which starts periodic
 * updates. onStop unregisters the receiver and removes the updates callback. The receiver and the
 * update callbacks are handed this instance as a LocationListener. deliverLocation reads the
 * channel back and routes the current state to one of its callbacks.
 */
package ua.com.soltetec.executors

import android.Manifest
import app.core2.ResolutionResultHandler
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.mvi.ChanViewAction as Chan
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.FusedLocationProviderClient as GmsFusedLocationProviderClient
import com.google.android.gms.location.LocationServices as GmsLocationServices
import com.google.android.gms.tasks.Task as GmsTask
import com.huawei.hmf.tasks.Task as HmsTask
import com.huawei.hms.location.FusedLocationProviderClient
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationServices
import app.map2.LatLon
import gms.GmsLocationCallback
import location.LocationClientWrapper
import hms.HmsLocationCallback
import hms.HmsSettingsChecker
import app.core2.ConnectionStateListener
import app.core2.LocationProvidersReceiver
import location.LocationListener
import location.LocationParams
import location.LocationPriority
import app.orders.alerts.LocationPermissionHelper
import app.services.MobileServices
import app.location2.LocationChecker
import location.LocationSettingsChecker
import app.location2.LocationSettingsRequestParams
import ua.com.soltetec.models.CurrentLocation
import kotlin.NoWhenBranchMatchedException

class LocationExecutor(
    val activity: Activity,
    private val chanCurrentLocation: Chan<Any>,
): LocationListener, ConnectionStateListener, DefaultLifecycleObserver {
    /**
     * Set by updateLocationState from the GPS and network providers; either one being enabled
     * counts as enabled.
     */
    var locationEnabled = false
    /**
     * Once true, neither permission method launches the system request again; this class only
     * reads it.
     */
    var permissionRequested = false
    var coarsePermissionGranted = false
    var finePermissionGranted = false
    var isResolvingSettings = false
    /**
     * Set as soon as the first settings check is launched, before its result arrives; later
     * checkLocationSettings calls start updates directly without checking again.
     */
    var settingsChecked = false
    /**
     * A single instance is kept so that onStop unregisters the very receiver that onStart
     * registered.
     */
    private val locationReceiver by lazy {
        LocationProvidersReceiver(this)
    }
    /**
     * Shared by the update request and the settings check, so both ask for the same accuracy.
     * Intervals are in milliseconds: updates every 8 s, delivered no faster than every 4 s.
     */
    private val locationParams = LocationParams().apply {
        priority = LocationPriority.HIGH_ACCURACY
        fastestInterval = 4000L
        interval = 8000L
    }
    /**
     * Null when the service is missing or is not a LocationManager. In that case both providers
     * read as disabled and the state becomes DISABLE.
     */
    private val locationManager: LocationManager? = activity.getSystemService(
        Context.LOCATION_SERVICE
    ) as? LocationManager
    // Type 0 is backed by Google services, any other by Huawei services.
    private val locationClient: LocationClientWrapper = when(MobileServices.getMapService().type) {
        0 -> activity.run {
            val clientV1 = GmsLocationServices.getFusedLocationProviderClient(this as Context)
            LocationClientWrapper(clientV1)
        }
        else -> activity.run {
            val clientV2 = LocationServices.getFusedLocationProviderClient(this as Context)
            LocationClientWrapper(clientV2)
        }
    }

    /**
     * Only a LifecycleOwner activity drives the lifecycle methods below. For any other activity,
     * nothing here registers the receiver or starts updates.
     */
    init {
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(this)
    }

    /**
     * Routes the channel's current state to one callback; the channel value must be a
     * CurrentLocation or the cast throws. For COARSE and FINE, a null location, or one for which
     * isNotZero is false, goes to onEmptyLocation. For example, state FINE with a stored location
     * that fails isNotZero calls onEmptyLocation, not onFineLocation.
     */
    fun deliverLocation(
        onFineLocation: (LatLon) -> Unit,
        onCoarseLocation: (LatLon) -> Unit,
        onEmptyLocation: () -> Unit,
        onSourcesDisabled: () -> Unit,
        onPermissionsDenied: () -> Unit,
    ) {
        when ((chanCurrentLocation.value as CurrentLocation).state) {
            CurrentLocation.State.DISABLE -> onSourcesDisabled()
            CurrentLocation.State.PERMISSION_DENIED -> onPermissionsDenied()
            CurrentLocation.State.COARSE -> (chanCurrentLocation.value as CurrentLocation).location?.takeIf { it.isNotZero }?.run(
                onCoarseLocation
            ) ?: onEmptyLocation()
            CurrentLocation.State.FINE -> (chanCurrentLocation.value as CurrentLocation).location?.takeIf { it.isNotZero }?.run(
                onFineLocation
            ) ?: onEmptyLocation()
        }
    }
    /**
     * Returns true when location access is already usable or a request dialog was launched.
     * Returns false when a rationale should be shown or a request was already made. Granted access
     * also republishes the state and keeps the last location. The grant result reaches the
     * activity's permission callback with request code 3001, not this method.
     */
    fun checkAndRequestPermissions(): Boolean {
        finePermissionGranted = LocationPermissionHelper.hasFineLocationPermission(activity)
        coarsePermissionGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        return when {
            finePermissionGranted || coarsePermissionGranted -> {
                updateLocationState(null)
                true
            }
            // Checked before permissionRequested, so the rationale case returns false even on the
            // first call.
            activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION) ||
            activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) -> false
            permissionRequested -> false
            else -> {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ),
                    3001
                )
                true
            }
        }
    }
    /**
     * Works like checkAndRequestPermissions, but only fine access counts as success; coarse access
     * alone does not. The state is not republished here.
     */
    fun requestFinePermission(): Boolean {
        finePermissionGranted = LocationPermissionHelper.hasFineLocationPermission(activity)
        return when {
            finePermissionGranted -> true
            activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) -> false
            permissionRequested -> false
            else -> {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ),
                    3001
                )
                true
            }
        }
    }
    /**
     * Does nothing without location services or any location permission. The success value may be
     * null when there is no cached fix; passing null refreshes the state but keeps the stored
     * location. No failure listener is attached.
     */
    fun fetchLastLocation() {
        if(MobileServices.isServiceAvailable(activity) && LocationPermissionHelper.hasAnyLocationPermission(activity)) {
            val onLastLocation = { location: LatLon? -> updateLocationState(location) }
            when (locationClient.clientKind) {
                0 -> (locationClient.client as GmsFusedLocationProviderClient).lastLocation
                    .addOnSuccessListener { location ->
                        onLastLocation(location?.let { LatLon(it.latitude, it.longitude) })
                    }
                else -> (locationClient.client as FusedLocationProviderClient).lastLocation
                    .addOnSuccessListener { location ->
                        onLastLocation(location?.let { LatLon(it.latitude, it.longitude) })
                    }
            }
        }
    }
    /**
     * Opens this app's system details screen, where the user can grant permissions that the in-app
     * request no longer offers.
     */
    fun openAppSettings() {
        val packageUri = Uri.fromParts(
            "package",
            activity.packageName,
            null)
        val settingsIntent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(packageUri)
        activity.startActivity(settingsIntent)
    }
    /**
     * Registers a callback for periodic updates built from locationParams, delivered on the main
     * looper. The callback is stored in the client's callbacks map, keyed by this instance,
     * because onStop looks it up there to remove it.
     */
    fun startLocationUpdates() {
        val looper = Looper.getMainLooper()
        when (locationClient.clientKind) {
            0 -> {
                val request = LocationRequest.create().apply {
                    setInterval(locationParams.interval)
                    setFastestInterval(locationParams.fastestInterval)
                    // Request priority codes by priority ordinal.
                    setPriority(
                        when (locationParams.priority.ordinal) {
                            0 -> 100
                            1 -> 102
                            2 -> 104
                            3 -> 105
                            else -> throw NoWhenBranchMatchedException()
                        }
                    )
                }
                val callback = GmsLocationCallback(this)
                locationClient.callbacks.put(this, callback)
                (locationClient.client as GmsFusedLocationProviderClient).requestLocationUpdates(request, callback, looper)
            }
            else -> {
                // Builds the same request as the Google branch, using Huawei's request type. The
                // priority mapping must stay in step with the one above.
                val request = com.huawei.hms.location.LocationRequest.create()
                request.setInterval(locationParams.interval)
                request.setFastestInterval(locationParams.fastestInterval)
                request.setPriority(
                    when (locationParams.priority.ordinal) {
                        0 -> 100
                        1 -> 102
                        2 -> 104
                        3 -> 105
                        else -> throw NoWhenBranchMatchedException()
                    }
                )
                val callback = HmsLocationCallback(this)
                locationClient.callbacks.put(this, callback)
                (locationClient.client as FusedLocationProviderClient).requestLocationUpdates(request, callback, looper)
            }
        }
    }
    /**
     * Returns false when the check cannot run: no location services or no location permission.
     */
    fun checkLocationSettings(): Boolean {
        if(MobileServices.isServiceAvailable(activity) && LocationPermissionHelper.hasAnyLocationPermission(activity)) {
            // The first call only launches the check, and updates start from its success listener.
            // Every later call skips the check and starts updates at once; for example, each
            // onStart after the first does this.
            if(settingsChecked) {
                startLocationUpdates()
            } else {
                val onSettingsSatisfied = { startLocationUpdates() }
                // A failed settings check republishes the state and, where the user can fix it, opens
                // the system's location settings dialog; its result (3002) starts updates.
                val onSettingsFailed = { error: Exception -> updateLocationState(null); ResolutionResultHandler(this, 0)(error) }
                // Selected by the same map service type as locationClient, so the settings client
                // matches the location client.
                val settingsChecker: LocationChecker = when (MobileServices.getMapService().type) {
                    0 -> LocationSettingsChecker(GmsLocationServices.getSettingsClient(activity as Context))
                    else -> HmsSettingsChecker(LocationServices.getSettingsClient(activity as Context))
                }
                // The wrapper's type tells which task class it holds. Listeners are registered
                // against the activity, so they are activity-scoped.
                val settingsTask = settingsChecker.checkSettings(LocationSettingsRequestParams(locationParams))
                when (settingsTask.type) {
                    0 -> (settingsTask.task as GmsTask<Any>).addOnSuccessListener(activity) { onSettingsSatisfied() }
                    else -> (settingsTask.task as HmsTask<Any>).addOnSuccessListener(activity) { onSettingsSatisfied() }
                }
                when (settingsTask.type) {
                    0 -> (settingsTask.task as GmsTask<Any>).addOnFailureListener(activity) { error -> onSettingsFailed(error) }
                    else -> (settingsTask.task as HmsTask<Any>).addOnFailureListener(activity) { error -> onSettingsFailed(error) }
                }
                // Set right after launching, before any result, so later calls do not run the
                // check again even if this one fails.
                settingsChecked = true
            }
            // Returns true while the check result may still be pending.
            return true
        }
        return false
    }
    /**
     * Rereads both providers and both permissions, then writes a copy of the channel value.
     * Precedence is: providers off, then fine, then coarse, otherwise denied. For example, GPS
     * off, network on and only coarse granted gives COARSE. Both providers off gives DISABLE even
     * with fine granted. A null location keeps the stored one.
     */
    override fun updateLocationState(location: LatLon?) {
        val gpsEnabled = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
        val networkEnabled = locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ?: false
        locationEnabled = gpsEnabled || networkEnabled
        finePermissionGranted = LocationPermissionHelper.hasFineLocationPermission(activity)
        coarsePermissionGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        chanCurrentLocation.update {
            (it as CurrentLocation).copy(
                state = when {
                    !locationEnabled -> CurrentLocation.State.DISABLE
                    finePermissionGranted -> CurrentLocation.State.FINE
                    coarsePermissionGranted -> CurrentLocation.State.COARSE
                    else -> CurrentLocation.State.PERMISSION_DENIED
                },
                location = location ?: it.location
            )
        }
    }
    /**
     * Removes this observer, so the activity's lifecycle stops calling it.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        (activity as? LifecycleOwner)?.apply {
            lifecycle.removeObserver(this@LocationExecutor)
        }
    }
    /**
     * The receiver is registered first so provider changes are caught, then the state is
     * refreshed, the cached location is requested, and finally the settings check that starts live
     * updates runs.
     */
    override fun onStart(owner: LifecycleOwner) {
        activity.registerReceiver(locationReceiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
        updateLocationState(null)
        fetchLastLocation()
        checkLocationSettings()
    }
    /**
     * Undoes onStart. Unregistering a receiver that was never registered throws, so this relies on
     * onStart having run. The callback is removed from the client and from the map, so the next
     * onStart registers afresh.
     */
    override fun onStop(owner: LifecycleOwner) {
        activity.unregisterReceiver(locationReceiver)
        when (locationClient.clientKind) {
            0 -> {
                val callback = locationClient.callbacks[this] as GmsLocationCallback?
                if (callback != null) {
                    (locationClient.client as GmsFusedLocationProviderClient).removeLocationUpdates(callback)
                }
                locationClient.callbacks.remove(this)
            }
            else -> {
                val callback = locationClient.callbacks[this] as LocationCallback?
                if (callback != null) {
                    (locationClient.client as FusedLocationProviderClient).removeLocationUpdates(callback)
                }
                locationClient.callbacks.remove(this)
            }
        }
    }
}
