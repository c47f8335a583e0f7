// Stand-in for StfalconImageViewer's OnImageChangeListener (the library is served from JitPack only, not from the registry).
package com.stfalcon.imageviewer.listeners

/** Told the position of the image that the viewer now shows. */
fun interface OnImageChangeListener {
    fun onImageChange(position: Int)
}
