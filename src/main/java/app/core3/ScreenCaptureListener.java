package app.core3;

import android.app.Activity;

import app.mvi.Channel;
import app.mvi.MutableChannel;
import ua.com.soltetec.components.MainView;

public final class ScreenCaptureListener implements Activity.ScreenCaptureCallback {
    public final MainView mainView;

    public ScreenCaptureListener(MainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public final void onScreenCaptured() {
        // Called by the platform when the activity detects a screenshot; forwards it as updater
        // kind 2 on the capture channel.
        Channel chanOnScreenCapture = this.mainView.getChanOnScreenCapture();
        MainViewActionUpdater updater = new MainViewActionUpdater(2);
        ((MutableChannel) chanOnScreenCapture).update(updater);
    }
}
