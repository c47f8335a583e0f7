package ua.com.soltetec.ui.view.map

import android.animation.ValueAnimator
import app.core.PayloadCodec
import app.map.api.MapWrapper
import app.map.shapes.MapPolyline
import app.map2.CapType
import com.ua.soltetec.services.map.model.JointType
import app.map2.LatLon
import app.map2.PolylineOptions2
import app.map3.RouteAnimatorListener
import app.map3.RouteAnimatorUpdateListener

/**
 * Draws the route of an order as two lines: the outer one holds the whole route, and the inner one
 * is drawn along it from the start, then again and again until the route is stopped. One instance
 * serves the app.
 */
class RouteAnimator private constructor() {
    private var points: List<LatLon> = emptyList()
    private var targetPolyline: MapPolyline? = null
    private var displayedPolyline: MapPolyline? = null
    private var drawAnimator: ValueAnimator? = null
    private var repeatAnimator: ValueAnimator? = null
    private var shouldRepeat = false

    /**
     * Replaces any route on the map with [points], the outer line in [outerColor] and the inner one
     * in [innerColor].
     */
    fun animateRoute(map: MapWrapper?, points: List<LatLon>, outerColor: Int, innerColor: Int) {
        stopAnimation()
        map ?: return
        this.points = points
        targetPolyline = map.addPolyline2(routeOptions(points, outerColor, OUTER_WIDTH_DP))
        displayedPolyline = map.addPolyline2(routeOptions(points.take(1), innerColor, INNER_WIDTH_DP))
        shouldRepeat = true
        drawAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = DRAW_DURATION
            addUpdateListener(RouteAnimatorUpdateListener(this@RouteAnimator, 0))
            addListener(RouteAnimatorListener(this@RouteAnimator, 0))
            start()
        }
        // The first run waits for the drawing to end, and each later one pauses as long.
        repeatAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = REPEAT_DURATION
            startDelay = DRAW_DURATION
            addUpdateListener(RouteAnimatorUpdateListener(this@RouteAnimator, 1))
            addListener(RouteAnimatorListener(this@RouteAnimator, 1))
            start()
        }
    }

    /**
     * Stops the animation and removes both lines from the map.
     */
    fun stopAnimation() {
        shouldRepeat = false
        drawAnimator?.cancel()
        repeatAnimator?.cancel()
        drawAnimator = null
        repeatAnimator = null
        targetPolyline?.removeFromMap()
        displayedPolyline?.removeFromMap()
        targetPolyline = null
        displayedPolyline = null
    }

    /** Shows the part of the route from its start up to [fraction] of its points on the inner line. */
    private fun drawPart(fraction: Float) {
        val count = (points.size * fraction).toInt().coerceIn(1, points.size)
        displayedPolyline?.setPoints(points.subList(0, count))
    }

    private fun routeOptions(points: List<LatLon>, color: Int, widthDp: Int) = PolylineOptions2().apply {
        points.forEach { addPoint(it) }
        this.color = color
        strokeWidth = PayloadCodec.dpToPx(widthDp)
        jointType = JointType.ROUND
        startCap = CapType.ROUND
        endCap = CapType.ROUND
    }

    companion object {
        private const val DRAW_DURATION = 1000L
        private const val REPEAT_DURATION = 2000L
        private const val OUTER_WIDTH_DP = 6
        private const val INNER_WIDTH_DP = 3

        private val instance = RouteAnimator()

        @JvmStatic
        fun getInstance(): RouteAnimator = instance

        @JvmStatic
        fun onDrawUpdate(routeAnimator: RouteAnimator, animation: ValueAnimator) {
            routeAnimator.drawPart(animation.animatedValue as Float)
        }

        @JvmStatic
        fun onRepeatUpdate(routeAnimator: RouteAnimator, animation: ValueAnimator) {
            routeAnimator.drawPart(animation.animatedValue as Float)
        }

        @JvmStatic
        fun getDisplayedPolyline(routeAnimator: RouteAnimator): MapPolyline? = routeAnimator.displayedPolyline

        @JvmStatic
        fun getTargetPolyline(routeAnimator: RouteAnimator): MapPolyline? = routeAnimator.targetPolyline

        @JvmStatic
        fun shouldRepeat(routeAnimator: RouteAnimator): Boolean = routeAnimator.shouldRepeat

        @JvmStatic
        fun getRepeatAnimator(routeAnimator: RouteAnimator): ValueAnimator? = routeAnimator.repeatAnimator
    }
}
