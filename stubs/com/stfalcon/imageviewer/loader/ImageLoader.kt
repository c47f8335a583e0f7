// Stand-in for StfalconImageViewer's ImageLoader (the library is served from JitPack only, not from the registry).
package com.stfalcon.imageviewer.loader

import android.widget.ImageView

/** Loads one image of the viewer into its page. */
fun interface ImageLoader<T> {
    fun loadImage(imageView: ImageView, image: T)
}
