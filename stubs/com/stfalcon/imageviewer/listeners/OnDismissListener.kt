// Stand-in for StfalconImageViewer's OnDismissListener (the library is served from JitPack only, not from the registry).
package com.stfalcon.imageviewer.listeners

/** Told when the viewer has closed. */
fun interface OnDismissListener {
    fun onDismiss()
}
