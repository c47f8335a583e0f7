// Stand-in for the Zoho Desk chat SDK's ThemeColorUtil (not served): colours a view from its theme's attributes.
package com.zoho.desk.conversation.util;

import android.content.res.ColorStateList;
import android.widget.TextView;

public final class ThemeColorUtil {

    private ThemeColorUtil() {
    }

    /** Text in the colour of textAttr; a view that is not enabled takes disabledAttr's. */
    public static void applyTextColor(int textAttr, int disabledAttr, TextView view) {
        int text = ZDUtil.getColorFromAttr(textAttr, view.getContext());
        int disabled = ZDUtil.getColorFromAttr(disabledAttr, view.getContext());
        view.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_enabled}, {}}, new int[]{text, disabled}));
    }

    public static void applyBackgroundTint(int attr, TextView view) {
        view.setBackgroundTintList(ColorStateList.valueOf(ZDUtil.getColorFromAttr(attr, view.getContext())));
    }
}
