// Stand-in for HMS HuaweiApiAvailability (Huawei Mobile Services, not served): HMS is never present here.
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {
    /** The status for services that are not installed. */
    public static final int SERVICE_MISSING = 1;

    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return SERVICE_MISSING;
    }
}
