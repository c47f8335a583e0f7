// Stand-in for the Zoho Desk portal SDK's APIProviderUtil (com.zoho.desk.asap.api.util, not served): the referer the portal's requests carry.
package com.zoho.desk.asap.api.util;

public final class APIProviderUtil {
    private static String referer = "";

    private APIProviderUtil() {
    }

    public static String getReferer() {
        return referer;
    }
}
