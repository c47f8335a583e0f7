package flow;

import android.content.Context;

import app.mvi.ViewLifecycleCallbacks;

/**
 * A screen view shown in the app's flow container: it gets the lifecycle hooks, and tells the
 * container how to show it (slide-in, scrim colour, light status bar when it can be dismissed).
 */
public interface AppFlowView extends ViewLifecycleCallbacks {
    /**
     * Flow views slide in from the bottom while the content beneath fades out.
     */
    default boolean isFlowEnabled() {
        return true;
    }

    /**
     * Drawer views are animated in and out by the container.
     */
    default boolean isDrawerEnabled() {
        return true;
    }

    /**
     * Colour the container shows behind this view; transparent by default.
     */
    default int getScrimColor(Context context) {
        return 0;
    }

    default boolean canDismiss() {
        return true;
    }
}
