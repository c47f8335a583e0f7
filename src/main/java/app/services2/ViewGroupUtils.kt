/*
 * Adds ViewGroup extensions that list all nested views, read the last child, get an inflater and
 * add bottom padding for the navigation bar.
 */
package app.services2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.storage2.AppUtils
import views.ViewUtils

internal fun ViewGroup.getAllViews(): Array<View> {
    val views = arrayListOf<View>()
    val count = childCount
    // Nested descendants come before their group, so for A containing B the array is [B, A].
    for (index in 0 until count) {
        val child = getChildAt(index)
        if (child is ViewGroup)
            views.addAll(child.getAllViews())
        views.add(child)
    }
    return views.toTypedArray()
}

/**
 * With no children the index is -1, for which getChildAt returns null.
 */
val ViewGroup.lastChild: View?
    get() = this.getChildAt(this.childCount - 1)
internal val ViewGroup.inflater: LayoutInflater
    get() = LayoutInflater.from(this.context)

internal fun ViewGroup.setNavigationBarPadding() {
    val activity = ViewUtils.findActivity(this)
    // The padding is 0 when no activity is found; clipToPadding off lets content draw into the
    // padding.
    this.setPadding(0, 0, 0, if (activity != null) AppUtils.getNavigationBarHeight(activity) else 0)
    this.clipToPadding = false
}
