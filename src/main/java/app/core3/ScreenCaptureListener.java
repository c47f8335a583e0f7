/*
 * Android screen-capture callback. Each time the system reports a capture of the activity, it
 * posts a DefaultValueFunction(2) updater to the MainView's screen-capture channel; that channel
 * must be a Channel2 or the cast throws.
 */
package app.core3;

import android.app.Activity;

import app.mvi.ChanViewAction;
import app.mvi.Channel2;
import ua.com.soltetec.components.MainView;

public final class ScreenCaptureListener implements Activity.ScreenCaptureCallback {
    public final MainView mainView;

    public ScreenCaptureListener(MainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public final void onScreenCaptured() {
        ChanViewAction chanOnScreenCapture = this.mainView.getChanOnScreenCapture();
        DefaultValueFunction updater = new DefaultValueFunction(2);
        ((Channel2) chanOnScreenCapture).update(updater);
    }
}
