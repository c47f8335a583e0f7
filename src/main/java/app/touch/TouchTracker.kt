/*
 * Holds a touch listener, the device's scaled touch slop, and the mutable start point and dragging
 * flag of a gesture.
 */
package app.touch

import android.content.Context
import android.view.ViewConfiguration
import gesture.TouchListener
import kotlin.jvm.functions.Function1

class TouchTracker(context: Context, listener: TouchListener) {

    val listener: Function1<*, *> = listener
    val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    var startX = 0f
    var startY = 0f
    var isDragging = false
}
