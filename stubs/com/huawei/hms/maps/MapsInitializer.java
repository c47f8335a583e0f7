// Stand-in for HMS Map Kit MapsInitializer (Huawei Mobile Services, not served): remembers the context the maps were set up with.
package com.huawei.hms.maps;

import android.content.Context;

public final class MapsInitializer {
    static Context appContext;

    private MapsInitializer() {
    }

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }
}
