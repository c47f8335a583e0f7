/*
 * Declares what callers can do with a map marker: set its position, icon, anchors, alpha and
 * rotation, show or hide its info window, and remove it.
 */
package com.ua.soltetec.services.map.components

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import app.map2.LatLon

@Keep
interface Marker {
    var position: LatLon
    val id: String
    var title: String?
    var isDraggable: Boolean
    var alpha: Float
    var rotation: Float
    fun setIcon(@DrawableRes resId: Int)
    fun setVectorIcon(context: Context, @DrawableRes resId: Int)
    fun setZoomIcon(context: Context, @DrawableRes resId: Int, cameraZoom: Float, maxCameraZoom: Float?)
    fun setAnchor(anchorU: Float, anchorV: Float)
    fun setInfoWindowAnchor(anchorU: Float, anchorV: Float)
    fun showInfoWindow()
    fun hideInfoWindow()
    fun remove()
    val isInfoWindowShown: Boolean

    /**
     * The empty companion object lets extension functions be declared on Marker.Companion.
     */
    companion object
}
