// Stand-in for the Zoho Desk file chooser's ZDThemeUtil (not served): gives the chooser's screens the theme that was set for them.
package com.zoho.desk.filechooser;

import android.app.Activity;

public final class ZDThemeUtil {
    private static final ZDThemeUtil INSTANCE = new ZDThemeUtil();

    /** Theme resource of the chooser's screens; 0 keeps the activity's own theme. */
    private int themeResource;

    private ZDThemeUtil() {
    }

    public static ZDThemeUtil getInstance() {
        return INSTANCE;
    }

    public void checkAndSetTheme(Activity activity) {
        if (themeResource != 0) {
            activity.setTheme(themeResource);
        }
    }
}
