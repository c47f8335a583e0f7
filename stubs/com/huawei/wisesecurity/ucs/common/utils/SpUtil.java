// Stand-in for Huawei UCS SpUtil (com.huawei.wisesecurity, not served): keeps values in the app's shared preferences.
package com.huawei.wisesecurity.ucs.common.utils;

import android.content.Context;

public final class SpUtil {
    private static final String FILE = "ucs_sp";

    private SpUtil() {
    }

    public static void putString(String key, String value, Context context) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void putLong(String key, long value, Context context) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }
}
