// Stand-in for the Zoho Desk portal SDK's ZohoDeskPrefUtil (com.zoho.desk.asap.api.util, not served): the portal settings that the config sync stores.
package com.zoho.desk.asap.api.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class ZohoDeskPrefUtil {
    private static ZohoDeskPrefUtil instance;
    private final SharedPreferences preferences;

    private ZohoDeskPrefUtil(Context context) {
        preferences = context.getSharedPreferences("zohodesk_portal", Context.MODE_PRIVATE);
    }

    public static synchronized ZohoDeskPrefUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ZohoDeskPrefUtil(context);
        }
        return instance;
    }

    public boolean isZiaGuideEnabled() {
        return preferences.getBoolean("isZiaGuideEnabled", false);
    }

    public boolean isZiaBotEnabled() {
        return preferences.getBoolean("isZiaBotEnabled", false);
    }
}
