// Stand-in for the Zoho Desk SDK's DeskCommonUtil (com.zoho.desk.asap.common.utils, not served): gives the portal's screens the theme set for the chat.
package com.zoho.desk.asap.common.utils;

import android.app.Activity;

import com.zoho.desk.conversation.util.ZDThemeUtil;

public final class DeskCommonUtil {
    private static final DeskCommonUtil INSTANCE = new DeskCommonUtil();

    private DeskCommonUtil() {
    }

    public static DeskCommonUtil getInstance() {
        return INSTANCE;
    }

    public void checkAndSetTheme(Activity activity) {
        ZDThemeUtil.getInstance().checkAndSetTheme(activity);
    }
}
