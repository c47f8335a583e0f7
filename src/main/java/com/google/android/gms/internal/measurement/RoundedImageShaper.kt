package com.google.android.gms.internal.measurement

import app.image.transform.ImageTransform
import com.squareup.picasso.RequestCreator

/**
 * Shapes the images of the rounded image views.
 */
object RoundedImageShaper {
    /**
     * With [square], the image that [request] loads is cropped to its centre square, its corners
     * rounded by [radius] pixels.
     */
    @JvmStatic
    fun shape(request: RequestCreator, radius: Int, square: Boolean): RequestCreator =
        if (square) request.transform(ImageTransform(radius)) else request
}
