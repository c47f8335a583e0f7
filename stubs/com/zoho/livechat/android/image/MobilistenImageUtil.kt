// Stand-in for the Zoho SalesIQ SDK's MobilistenImageUtil (not served): loads the chat's pictures, through Glide.
package com.zoho.livechat.android.image

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener

object MobilistenImageUtil {

    /** Loads the picture at [url] into [imageView], with corners of [cornerRadius] dp. */
    @JvmStatic
    fun loadImage(imageView: ImageView, url: String?, cornerRadius: Float) {
        val radius = (cornerRadius * imageView.resources.displayMetrics.density).toInt()
        Glide.with(imageView).load(url).transform(RoundedCorners(maxOf(radius, 1))).into(imageView)
    }

    /** Loads the picture at [path] into [imageView], in [defDrawableColor] until it comes; [imageload] hears how the load went. */
    @JvmStatic
    fun loadImage(imageView: ImageView, path: String?, imageload: RequestListener<Drawable>?, defDrawableColor: Int) {
        Glide.with(imageView).load(path).placeholder(ColorDrawable(defDrawableColor)).listener(imageload).into(imageView)
    }
}
