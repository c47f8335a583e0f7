// Stand-in for HMS Location Kit LocationServices (Huawei Mobile Services, not served): hands out the stand-in clients.
package com.huawei.hms.location;

import android.content.Context;

public final class LocationServices {
    static final int SERVICE_MISSING = 1;

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient();
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient();
    }
}
