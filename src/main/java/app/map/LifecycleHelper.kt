package app.map

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import app.map.api.MapWrapper
import app.map.api.Options
import app.map.huawei.HmsMapReadyCallback
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.MapView

/**
 * Holds the map view of one provider (0 Google, any other value Huawei) and passes the host's
 * lifecycle on to it.
 */
class LifecycleHelper(context: Context, options: Options?, val provider: Int) {

    constructor(context: Context, provider: Int) : this(context, null, provider)

    /** A Google MapView for provider 0, else a Huawei one. */
    val mapView: FrameLayout = when (provider) {
        0 -> MapView(context, GoogleMapOptions().apply { options?.liteMode?.let { liteMode(it) } })
        else -> com.huawei.hms.maps.MapView(context)
    }

    /**
     * A plain grey cover over the map view; the map's setup hides it once the map is ready, so the
     * unstyled map is never seen.
     */
    val placeholder: View = View(context).apply {
        setBackgroundColor(Color.LTGRAY)
        mapView.addView(this, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
    }

    fun onCreate() {
        when (provider) {
            0 -> (mapView as MapView).onCreate(null)
            else -> (mapView as com.huawei.hms.maps.MapView).onCreate(null)
        }
        // The map adds its own view on create, so the cover is raised above it again.
        placeholder.bringToFront()
    }

    fun onStart() {
        when (provider) {
            0 -> (mapView as MapView).onStart()
            else -> (mapView as com.huawei.hms.maps.MapView).onStart()
        }
    }

    fun onResume() {
        when (provider) {
            0 -> (mapView as MapView).onResume()
            else -> (mapView as com.huawei.hms.maps.MapView).onResume()
        }
    }

    fun onPause() {
        when (provider) {
            0 -> (mapView as MapView).onPause()
            else -> (mapView as com.huawei.hms.maps.MapView).onPause()
        }
    }

    fun onStop() {
        when (provider) {
            0 -> (mapView as MapView).onStop()
            else -> (mapView as com.huawei.hms.maps.MapView).onStop()
        }
    }

    fun onDestroy() {
        when (provider) {
            0 -> (mapView as MapView).onDestroy()
            else -> (mapView as com.huawei.hms.maps.MapView).onDestroy()
        }
    }

    /**
     * The callback gets the ready map wrapped as a MapWrapper.
     */
    fun getMapAsync(callback: (MapWrapper) -> Any?) {
        when (provider) {
            0 -> (mapView as MapView).getMapAsync(MapReadyCallbackAdapter { callback(it) })
            else -> (mapView as com.huawei.hms.maps.MapView).getMapAsync(HmsMapReadyCallback { callback(it) })
        }
    }

    /**
     * The Google map's own my-location button, found by the tag the SDK gives it; null for Huawei.
     */
    fun findMyLocationButton(): View? = mapView.findViewWithTag("GoogleMapMyLocationButton")
}
