// Stand-in for AppGallery Connect Crash (not served): no crash server; recorded exceptions go to the log with the keys and user set.
package com.huawei.agconnect.crash;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class AGConnectCrash {
    private static final AGConnectCrash INSTANCE = new AGConnectCrash();

    private final Map<String, String> customKeys = new LinkedHashMap<>();
    private boolean collectionEnabled = true;
    private String userId = "";

    public static AGConnectCrash getInstance() {
        return INSTANCE;
    }

    public void enableCrashCollection(boolean enable) {
        collectionEnabled = enable;
    }

    public synchronized void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public synchronized void setUserId(String userId) {
        this.userId = userId;
    }

    public synchronized void log(String message) {
        if (collectionEnabled) {
            Log.i("AGConnectCrash", message);
        }
    }

    /**
     * This stub only writes the exception to logcat with the user and keys, where AppGallery
     * Connect records it as a non-fatal crash report.
     */
    public synchronized void recordException(Throwable throwable) {
        if (collectionEnabled) {
            Log.e("AGConnectCrash", "user " + userId + " " + customKeys, throwable);
        }
    }
}
