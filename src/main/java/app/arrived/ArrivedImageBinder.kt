package app.arrived

import android.graphics.Bitmap
import android.widget.ImageView
import app.image.ImageSource
import ua.com.soltetec.components.orders.accepted.arrived.ArrivedView

class ArrivedImageBinder(private val view: ArrivedView) {

	fun setImage(bitmap: Bitmap, from: ImageSource) {
		// Scale type is set on every call, so each bitmap is cropped to fill the image view.
		ArrivedView.bindingOf(view).image.scaleType = ImageView.ScaleType.CENTER_CROP
		ArrivedView.bindingOf(view).image.setImageBitmap(bitmap)
	}
}
