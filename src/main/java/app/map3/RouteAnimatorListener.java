/*
 * One listener class serves several RouteAnimator animations, chosen by the kind given at
 * construction, and only the end of an animation does work. Kind 0 copies the target polyline's
 * points onto the displayed polyline. Every other kind restarts the repeat animator while
 * RouteAnimator says to repeat.
 */
package app.map3;

import android.animation.Animator;

import app.map.PolylineAdapter;
import app.map.shapes.MapPolyline;
import ua.com.soltetec.ui.view.map.RouteAnimator;

public final class RouteAnimatorListener implements Animator.AnimatorListener {
    // Selects which end-of-animation action this listener performs.
    public final int kind;
    public final RouteAnimator routeAnimator;

    public RouteAnimatorListener(RouteAnimator routeAnimator, int kind) {
        this.kind = kind;
        this.routeAnimator = routeAnimator;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Cancel does nothing here, but Android calls onAnimationEnd after a cancel too, so these
        // actions also run then.
        int kind = this.kind;
        RouteAnimator routeAnimator = this.routeAnimator;
        switch (kind) {
            case 0:
                // Both polylines are cast to PolylineAdapter, so a MapPolyline of any other type
                // throws ClassCastException.
                MapPolyline mapPolyline = RouteAnimator.getDisplayedPolyline(routeAnimator);
                ((PolylineAdapter) mapPolyline).setPoints(((PolylineAdapter) RouteAnimator.getTargetPolyline(routeAnimator)).getPoints());
                return;
            // Kind 1 and the default branch act the same way. For example, kind 2 with
            // shouldRepeat false simply returns.
            case 1:
                if (RouteAnimator.shouldRepeat(routeAnimator)) {
                    RouteAnimator.getRepeatAnimator(routeAnimator).start();
                }
                return;
            default:
                if (RouteAnimator.shouldRepeat(routeAnimator)) {
                    RouteAnimator.getRepeatAnimator(routeAnimator).start();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }
}
