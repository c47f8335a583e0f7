/*
 * Wraps MarkerIconFactory bitmaps in Huawei BitmapDescriptors, so both map SDKs show identically
 * drawn icons.
 */
package app.map

import android.content.Context
import com.huawei.hms.maps.model.BitmapDescriptor
import com.huawei.hms.maps.model.BitmapDescriptorFactory

/**
 * Marker icons for the Huawei map, drawn the same way as MarkerIconFactory's.
 */
object BitmapDescriptorFactoryWrapper {

    /**
     * Drawn at scale 1, the drawable's intrinsic size.
     */
    fun vectorIcon(resId: Int, context: Context): BitmapDescriptor =
        BitmapDescriptorFactory.fromBitmap(MarkerIconFactory.drawBitmap(context, resId, 1f))

    /**
     * The scale comes from zoomScale, so zoom 9 with a maximum of 18 draws at half size.
     */
    fun zoomIcon(context: Context, resId: Int, cameraZoom: Float, maxCameraZoom: Float?): BitmapDescriptor =
        BitmapDescriptorFactory.fromBitmap(
            MarkerIconFactory.drawBitmap(context, resId, MarkerIconFactory.zoomScale(cameraZoom, maxCameraZoom))
        )
}
