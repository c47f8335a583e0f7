package app.files

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/**
 * Width in pixels: the bitmap's for a bitmap drawable, else the intrinsic width.
 */
val Drawable.width: Int
    get() = (this as? BitmapDrawable)?.bitmap?.width ?: intrinsicWidth

/**
 * Height in pixels: the bitmap's for a bitmap drawable, else the intrinsic height.
 */
val Drawable.height: Int
    get() = (this as? BitmapDrawable)?.bitmap?.height ?: intrinsicHeight
