// Stand-in for the Zoho Desk SDK's ZohoDeskCommonUtil (com.zoho.desk.common, not served): the user agent of the portal's requests.
package com.zoho.desk.common;

import android.os.Build;

public final class ZohoDeskCommonUtil {

    private ZohoDeskCommonUtil() {
    }

    /** The device's model and Android version, such as "Pixel 7 (Android 14)". */
    public static String getUserAgentToSend() {
        return Build.MODEL + " (Android " + Build.VERSION.RELEASE + ")";
    }
}
