package app.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

/**
 * Marker icons for the Google map: bitmap resources as they are, vector drawables drawn into a
 * bitmap, and zoom icons scaled by how far the camera is zoomed in.
 */
object MarkerIconFactory {

    fun fromResource(resId: Int): BitmapDescriptor = BitmapDescriptorFactory.fromResource(resId)

    fun fromVector(context: Context, resId: Int): BitmapDescriptor =
        BitmapDescriptorFactory.fromBitmap(drawBitmap(context, resId, 1f))

    fun fromZoomIcon(context: Context, resId: Int, cameraZoom: Float, maxCameraZoom: Float?): BitmapDescriptor =
        BitmapDescriptorFactory.fromBitmap(drawBitmap(context, resId, zoomScale(cameraZoom, maxCameraZoom)))

    /**
     * The icon keeps its full size at maxCameraZoom or closer, and shrinks in proportion below
     * it. Without maxCameraZoom it keeps its full size.
     */
    @JvmStatic
    fun zoomScale(cameraZoom: Float, maxCameraZoom: Float?): Float =
        if (maxCameraZoom == null || maxCameraZoom <= 0f) 1f else (cameraZoom / maxCameraZoom).coerceIn(0.1f, 1f)

    /**
     * Draws the drawable at its intrinsic size times scale, at least one pixel each way.
     */
    @JvmStatic
    fun drawBitmap(context: Context, resId: Int, scale: Float): Bitmap {
        val drawable = ContextCompat.getDrawable(context, resId)!!
        val width = (drawable.intrinsicWidth * scale).toInt().coerceAtLeast(1)
        val height = (drawable.intrinsicHeight * scale).toInt().coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(bitmap))
        return bitmap
    }
}
