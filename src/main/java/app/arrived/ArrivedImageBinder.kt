/*
 * Picasso target that puts a loaded bitmap into the ArrivedView's image, switching the image to
 * CENTER_CROP first; failure and preparation callbacks do nothing, so the image keeps whatever it
 * showed before.
 */
package app.arrived

import android.graphics.Bitmap
import android.widget.ImageView
import android.graphics.drawable.Drawable
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import ua.com.soltetec.components.orders.accepted.arrived.ArrivedView

class ArrivedImageBinder(private val view: ArrivedView) : Target {

	override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
		ArrivedView.bindingOf(view).image.scaleType = ImageView.ScaleType.CENTER_CROP
		ArrivedView.bindingOf(view).image.setImageBitmap(bitmap)
	}

	override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
	}

	override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
	}
}
