// Stand-in for Huawei UCS LogUcs (com.huawei.wisesecurity, not served): writes "{0}"-style messages to the Android log.
package com.huawei.wisesecurity.ucs.common.log;

import android.util.Log;

import java.text.MessageFormat;

public final class LogUcs {

    private LogUcs() {
    }

    private static String format(String message, Object... args) {
        return args == null || args.length == 0 ? String.valueOf(message) : MessageFormat.format(String.valueOf(message), args);
    }

    public static void d(String tag, String message, Object... args) {
        Log.d(tag, format(message, args));
    }

    public static void i(String tag, String message, Object... args) {
        Log.i(tag, format(message, args));
    }

    public static void e(String tag, String message, Object... args) {
        Log.e(tag, format(message, args));
    }
}
