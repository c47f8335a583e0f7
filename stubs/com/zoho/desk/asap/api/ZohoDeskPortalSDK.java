// Stand-in for the Zoho Desk portal SDK's ZohoDeskPortalSDK (com.zoho.desk.asap.api, not served): no portal user is signed in here; its log goes to the device log when enabled.
package com.zoho.desk.asap.api;

import android.content.Context;
import android.util.Log;

public final class ZohoDeskPortalSDK {
    private static ZohoDeskPortalSDK instance;

    private ZohoDeskPortalSDK() {
    }

    public static synchronized ZohoDeskPortalSDK getInstance(Context context) {
        if (instance == null) {
            instance = new ZohoDeskPortalSDK();
        }
        return instance;
    }

    /** The portal's sign-in is not available here, so no user is ever signed in. */
    public boolean isUserSignedIn() {
        return false;
    }

    public static final class Logger {
        private static boolean logsEnabled;

        private Logger() {
        }

        public static void enableLogs() {
            logsEnabled = true;
        }

        public static boolean isLogsEnabled() {
            return logsEnabled;
        }

        public static void checkAndLogMessage(String message) {
            if (logsEnabled) {
                Log.d("ZohoDeskPortalSDK", message);
            }
        }
    }
}
