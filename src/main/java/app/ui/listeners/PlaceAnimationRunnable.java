/*
 * Plays a short bounce on an AppPlaceView's address icon, then sets its scale back to normal.
 */
package app.ui.listeners;

import android.view.animation.OvershootInterpolator;

import app.binding.AppPlaceViewBinding;

import ua.com.soltetec.ui.view.AppPlaceView;

public final class PlaceAnimationRunnable implements Runnable {
    // 0 starts the overshoot scale animation, any other value resets the scale
    public final int variant;
    public final AppPlaceView placeView;

    public PlaceAnimationRunnable(AppPlaceView placeView, int variant) {
        this.variant = variant;
        this.placeView = placeView;
    }

    @Override
    public final void run() {
        int i = this.variant;
        AppPlaceView appPlaceView = this.placeView;
        switch (i) {
            case 0:
                // Shrinks the icon to 0.8 on both axes, then animates it back to 1.0 over 250 ms
                // with an overshoot interpolator of tension 6.
                appPlaceView.binding.getIcAddress().setScaleX(0.8f);
                AppPlaceViewBinding appPlaceViewBinding = appPlaceView.binding;
                appPlaceViewBinding.getIcAddress().setScaleY(0.8f);
                // The end action is a new instance with variant 1, so the icon's scale is set to
                // exactly 1 on both axes once the animation ends.
                appPlaceViewBinding.getIcAddress().animate().scaleX(1.0f).scaleY(1.0f).setInterpolator(new OvershootInterpolator(6.0f)).setDuration(250L).withEndAction(new PlaceAnimationRunnable(appPlaceView, 1)).start();
                return;
            default:
                appPlaceView.binding.getIcAddress().setScaleX(1.0f);
                appPlaceView.binding.getIcAddress().setScaleY(1.0f);
                return;
        }
    }
}
