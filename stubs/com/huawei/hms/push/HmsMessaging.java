// Stand-in for HMS Push HmsMessaging (Huawei Mobile Services, not served): push is not available; only the auto-init flag is kept.
package com.huawei.hms.push;

import android.content.Context;

public class HmsMessaging {
    public static final String DEFAULT_TOKEN_SCOPE = "HCM";

    private static HmsMessaging instance;

    private boolean autoInitEnabled;

    public static synchronized HmsMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new HmsMessaging();
        }
        return instance;
    }

    public void setAutoInitEnabled(boolean enable) {
        autoInitEnabled = enable;
    }

    public boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }
}
