// Stand-in for the Zoho Desk chat SDK's ZDThemeUtil (com.zoho.desk.conversation.util, not served): gives the chat's screens the theme that was set for them.
package com.zoho.desk.conversation.util;

import android.app.Activity;

public final class ZDThemeUtil {
    private static final ZDThemeUtil INSTANCE = new ZDThemeUtil();

    /** Theme resource of the chat's screens; 0 keeps the activity's own theme. */
    private int themeResource;

    private ZDThemeUtil() {
    }

    public static ZDThemeUtil getInstance() {
        return INSTANCE;
    }

    public void setThemeResource(int themeResource) {
        this.themeResource = themeResource;
    }

    public void checkAndSetTheme(Activity activity) {
        if (themeResource != 0) {
            activity.setTheme(themeResource);
        }
    }
}
