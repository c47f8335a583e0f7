/*
 * Forwards each frame of a ValueAnimator to RouteAnimator, together with the animator. Kind 0 goes
 * to onDrawUpdate and every other kind goes to onRepeatUpdate.
 */
package app.map3;

import android.animation.ValueAnimator;

import ua.com.soltetec.ui.view.map.RouteAnimator;

public final class RouteAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    // Selects which RouteAnimator callback this listener forwards to.
    public final int kind;
    public final RouteAnimator routeAnimator;

    public RouteAnimatorUpdateListener(RouteAnimator routeAnimator, int kind) {
        this.kind = kind;
        this.routeAnimator = routeAnimator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int kind = this.kind;
        RouteAnimator routeAnimator = this.routeAnimator;
        // Any kind other than 0, such as 1 or -1, is routed to onRepeatUpdate, so the draw path
        // needs exactly 0.
        switch (kind) {
            case 0:
                RouteAnimator.onDrawUpdate(routeAnimator, animation);
                return;
            default:
                RouteAnimator.onRepeatUpdate(routeAnimator, animation);
                return;
        }
    }
}
