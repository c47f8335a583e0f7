package app.map

import android.os.RemoteException
import com.huawei.hms.maps.UiSettings

// platform 0 wraps Google UI settings, any other value Huawei ones.
class UiSettingsAdapter private constructor(
    val platform: Int,
    val delegate: Any
) {

    /**
     * platform is fixed by these two constructors, 0 for Google and 1 for Huawei. The primary
     * constructor is private, so the cast in each branch always matches.
     */
    constructor(gmsUiSettings: l8.c) : this(0, gmsUiSettings) {

    }

    constructor(hmsUiSettings: UiSettings) : this(1, hmsUiSettings) {

    }

    /**
     * The disable methods are one-way. Each sends a single int 0, and nothing in this class turns
     * these settings back on.
     */
    fun disableMapToolbar() {
        when(platform) {
            0 -> {
                val uiSettings = delegate as l8.c
                try {
                    val proxy = uiSettings.b as u4.i_2
                    val parcel = proxy.O()
                    parcel.writeInt(0)
                    // Nothing is read back after the call, so success is known only by the absence
                    // of a RemoteException.
                    proxy.P(18, parcel)
                } catch (e: RemoteException) {
                    throw h0.a_2(e)
                }
            }
            else -> (delegate as UiSettings).isMapToolbarEnabled = false
        }
    }

    fun setMyLocationButtonEnabled2(enabled: Boolean) {
        when(platform) {
            // No RemoteException is caught here; whatever d does on failure is what callers get.
            0 -> (delegate as l8.c).d(enabled)
            else -> (delegate as UiSettings).isMyLocationButtonEnabled = enabled
        }
    }

    fun setRotateEnabled(enabled: Boolean) {
        when(platform) {
            0 -> {
                val uiSettings = delegate as l8.c
                try {
                    val proxy = uiSettings.b as u4.i_2
                    val parcel = proxy.O()
                    // True is sent as exactly 1 and false as 0, the same encoding the disable
                    // methods use for off.
                    parcel.writeInt(if (enabled) 1 else 0)
                    proxy.P(7, parcel)
                } catch (e: RemoteException) {
                    throw h0.a_2(e)
                }
            }
            else -> (delegate as UiSettings).isRotateGesturesEnabled = enabled
        }
    }

    fun disableTiltGestures() {
        when(platform) {
            0 -> {
                val uiSettings = delegate as l8.c
                try {
                    val proxy = uiSettings.b as u4.i_2
                    val parcel = proxy.O()
                    parcel.writeInt(0)
                    proxy.P(6, parcel)
                } catch (e: RemoteException) {
                    throw h0.a_2(e)
                }
            }
            else -> (delegate as UiSettings).isTiltGesturesEnabled = false
        }
    }

    fun disableZoomControls() {
        when(platform) {
            0 -> {
                val uiSettings = delegate as l8.c
                try {
                    val proxy = uiSettings.b as u4.i_2
                    val parcel = proxy.O()
                    parcel.writeInt(0)
                    proxy.P(1, parcel)
                } catch (e: RemoteException) {
                    throw h0.a_2(e)
                }
            }
            else -> (delegate as UiSettings).isZoomControlsEnabled = false
        }
    }

    fun disableZoomGestures() {
        when(platform) {
            0 -> {
                val uiSettings = delegate as l8.c
                try {
                    val proxy = uiSettings.b as u4.i_2
                    val parcel = proxy.O()
                    parcel.writeInt(0)
                    proxy.P(5, parcel)
                } catch (e: RemoteException) {
                    throw h0.a_2(e)
                }
            }
            else -> (delegate as UiSettings).isZoomGesturesEnabled = false
        }
    }

}
