/*
 * Hides the difference between Google and Huawei map UI settings, so callers can switch controls
 * and gestures without knowing which SDK is in use. The constructor picks platform, and each
 * method casts delegate to the matching UiSettings class and writes one flag. Nothing is cached,
 * so each call writes straight to the wrapped settings object.
 */
package app.map

import com.huawei.hms.maps.UiSettings

// platform 0 wraps Google UI settings, any other value Huawei ones.
class UiSettingsAdapter private constructor(
    val platform: Int,
    val delegate: Any
) {

    constructor(gmsUiSettings: com.google.android.gms.maps.UiSettings) : this(0, gmsUiSettings) {

    }

    constructor(hmsUiSettings: UiSettings) : this(1, hmsUiSettings) {

    }

    /**
     * The disable methods are one-way: nothing in this class turns these settings back on.
     */
    fun disableMapToolbar() {
        when(platform) {
            0 -> (delegate as com.google.android.gms.maps.UiSettings).isMapToolbarEnabled = false
            else -> (delegate as UiSettings).isMapToolbarEnabled = false
        }
    }

    /**
     * Unlike the disable methods, this and setRotateEnabled take a flag, so these controls can be
     * turned back on.
     */
    fun setMyLocationButtonEnabled2(enabled: Boolean) {
        when(platform) {
            0 -> (delegate as com.google.android.gms.maps.UiSettings).isMyLocationButtonEnabled = enabled
            else -> (delegate as UiSettings).isMyLocationButtonEnabled = enabled
        }
    }

    fun setRotateEnabled(enabled: Boolean) {
        when(platform) {
            0 -> (delegate as com.google.android.gms.maps.UiSettings).isRotateGesturesEnabled = enabled
            else -> (delegate as UiSettings).isRotateGesturesEnabled = enabled
        }
    }

    fun disableTiltGestures() {
        // Tilt, zoom controls and zoom gestures are each switched off by their own method, and
        // calling one leaves the others unchanged.
        when(platform) {
            0 -> (delegate as com.google.android.gms.maps.UiSettings).isTiltGesturesEnabled = false
            else -> (delegate as UiSettings).isTiltGesturesEnabled = false
        }
    }

    fun disableZoomControls() {
        when(platform) {
            0 -> (delegate as com.google.android.gms.maps.UiSettings).isZoomControlsEnabled = false
            else -> (delegate as UiSettings).isZoomControlsEnabled = false
        }
    }

    fun disableZoomGestures() {
        when(platform) {
            0 -> (delegate as com.google.android.gms.maps.UiSettings).isZoomGesturesEnabled = false
            else -> (delegate as UiSettings).isZoomGesturesEnabled = false
        }
    }

}
