/*
 * Captures the context, activity manager and display metrics. memoryScale becomes 0 on devices the
 * system reports as low-RAM and stays 1 otherwise.
 */
package app.cache;

import android.app.ActivityManager;
import android.content.Context;

import l8.GmsUiSettings;

public final class MemorySizeCalculator {

    public final Context context;
    public final ActivityManager activityManager;

    public final GmsUiSettings screenMetrics;
    public float memoryScale=1f;

    public MemorySizeCalculator(Context context) {

        this.context = context;
        activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        screenMetrics = new GmsUiSettings(context.getResources().getDisplayMetrics(),4);
        if (activityManager.isLowRamDevice()) {
            memoryScale = 0;
        }

    }
}
