package app.map

import android.content.Context
import android.os.RemoteException
import com.google.android.gms.maps.model.LatLng
import com.ua.soltetec.services.map.components.Marker
import app.map2.LatLon
import p4.w_2

// Calls on the Google marker go straight through its binder delegate; the numbers are transaction codes.
class MarkerAdapter(
    val gmsMarker: v4.f_2
) : Marker {

    /**
     * Declared non-null: if the string read back is null, the !! below throws a
     * NullPointerException rather than returning null to callers.
     */
    override val id: String
        get() {
            val markerId: String?
            try {
                val proxy = gmsMarker.a as p4.a_2
                val parcel = proxy.M(2, proxy.O())
                // The value is read before recycle(); once recycled, the parcel may be handed out
                // again and must not be read.
                markerId = parcel.readString()
                parcel.recycle()
            } catch (e: RemoteException) {
                // Every call in this class handles a RemoteException the same way, throwing
                // whatever h0.a_2 builds from it, so callers see one failure path.
                throw h0.a_2(e)
            }
            return markerId!!
        }

    override fun setAnchor(x: Float, y: Float) {
        try {
            val proxy = gmsMarker.a as p4.a_2
            val parcel = proxy.O()
            // Fields go into the parcel by position: x must come before y, and swapping the two
            // writes swaps the anchor axes on the receiving side.
            parcel.writeFloat(x)
            parcel.writeFloat(y)
            proxy.P(19, parcel)
        } catch (e: RemoteException) {
            throw h0.a_2(e)
        }
    }

    override fun setIcon(resourceId: Int) {
        gmsMarker.a(LoyaltyProgramState.iconFromRes(resourceId))
    }

    override fun setInfoWindowAnchor(anchorU: Float, anchorV: Float) {
        try {
            val proxy = gmsMarker.a as p4.a_2
            val parcel = proxy.O()
            // Same ordering rule as setAnchor: U first, then V.
            parcel.writeFloat(anchorU)
            parcel.writeFloat(anchorV)
            proxy.P(24, parcel)
        } catch (e: RemoteException) {
            throw h0.a_2(e)
        }
    }

    override fun setVectorIcon(context: Context, resourceId: Int) {
        gmsMarker.a(LoyaltyProgramState.vectorIcon(resourceId, context))
    }

    override fun setZoomIcon(
        context: Context,
        resourceId: Int,
        zoom: Float,
        baseScale: Float?
    ) {
        gmsMarker.a(LoyaltyProgramState.zoomIcon(context, resourceId, zoom, baseScale))
    }

    override fun getAlpha(): Float {
        try {
            val proxy = gmsMarker.a as p4.a_2
            val parcel = proxy.M(26, proxy.O())
            val alpha = parcel.readFloat()
            parcel.recycle()
            return alpha
        } catch (e: RemoteException) {
            throw h0.a_2(e)
        }
    }

    override fun setAlpha(alpha: Float) {
        try {
            val proxy = gmsMarker.a as p4.a_2
            val parcel = proxy.O()
            parcel.writeFloat(alpha)
            proxy.P(25, parcel)
        } catch (e: RemoteException) {
            throw h0.a_2(e)
        }
    }

    override fun hideInfoWindow() {
        try {
            val proxy = gmsMarker.a as p4.a_2
            proxy.P(12, proxy.O())
        } catch (e: RemoteException) {
            throw h0.a_2(e)
        }
    }

    override fun isDraggable(): Boolean {
        try {
            val proxy = gmsMarker.a as p4.a_2
            val parcel = proxy.M(10, proxy.O())
            // Booleans travel as ints. Any nonzero value reads as true, and setDraggable sends
            // exactly 1 or 0.
            val draggable = parcel.readInt() != 0
            parcel.recycle()
            return draggable
        } catch (e: RemoteException) {
            throw h0.a_2(e)
        }
    }

    override fun setDraggable(draggable: Boolean) {
        try {
            val proxy = gmsMarker.a as p4.a_2
            val parcel = proxy.O()
            parcel.writeInt(if (draggable) 1 else 0)
            proxy.P(9, parcel)
        } catch (e: RemoteException) {
            throw h0.a_2(e)
        }
    }

    override fun isInfoWindowShown(): Boolean {
        try {
            val proxy = gmsMarker.a as p4.a_2
            val parcel = proxy.M(13, proxy.O())
            val shown = parcel.readInt() != 0
            parcel.recycle()
            return shown
        } catch (e: RemoteException) {
            throw h0.a_2(e)
        }
    }

    override fun getPosition(): LatLon {
        val latLng: LatLng
        try {
            val proxy = gmsMarker.a as p4.a_2
            val parcel = proxy.M(4, proxy.O())
            // The parcel is recycled only after the LatLng is built from it. The LatLon conversion
            // runs outside the try, once the parcel is no longer touched.
            latLng = w_2.a(parcel, LatLng.CREATOR) as LatLng
            parcel.recycle()
        } catch (e: RemoteException) {
            throw h0.a_2(e)
        }
        return LatLon(latLng.latitude, latLng.longitude)
    }

    override fun setPosition(value: LatLon) {
        gmsMarker.b(LatLng(value.latitude, value.longitude))
    }

    override fun getRotation(): Float {
        try {
            val proxy = gmsMarker.a as p4.a_2
            val parcel = proxy.M(23, proxy.O())
            val rotation = parcel.readFloat()
            parcel.recycle()
            return rotation
        } catch (e: RemoteException) {
            throw h0.a_2(e)
        }
    }

    override fun setRotation(rotation: Float) {
        try {
            val proxy = gmsMarker.a as p4.a_2
            val parcel = proxy.O()
            parcel.writeFloat(rotation)
            proxy.P(22, parcel)
        } catch (e: RemoteException) {
            throw h0.a_2(e)
        }
    }

    override fun getTitle(): String? {
        try {
            val proxy = gmsMarker.a as p4.a_2
            val parcel = proxy.M(6, proxy.O())
            val title = parcel.readString()
            parcel.recycle()
            return title
        } catch (e: RemoteException) {
            throw h0.a_2(e)
        }
    }

    override fun setTitle(title: String?) {
        try {
            val proxy = gmsMarker.a as p4.a_2
            val parcel = proxy.O()
            // writeString accepts null, so a null title is sent as is. getTitle may likewise
            // return null, unlike id.
            parcel.writeString(title)
            proxy.P(5, parcel)
        } catch (e: RemoteException) {
            throw h0.a_2(e)
        }
    }

    override fun remove() {
        try {
            val proxy = gmsMarker.a as p4.a_2
            proxy.P(1, proxy.O())
        } catch (e: RemoteException) {
            throw h0.a_2(e)
        }
    }

    override fun showInfoWindow() {
        try {
            val proxy = gmsMarker.a as p4.a_2
            proxy.P(11, proxy.O())
        } catch (e: RemoteException) {
            throw h0.a_2(e)
        }
    }
}
