// Stand-in for the Zoho Desk file chooser's ZDFileChooserUtil (not served): the chooser screens' action bar, durations and theme colours.
package com.zoho.desk.filechooser;

import android.content.Context;
import android.util.TypedValue;

import androidx.appcompat.app.ActionBar;

import java.util.ArrayList;
import java.util.Locale;

public final class ZDFileChooserUtil {

    private ZDFileChooserUtil() {
    }

    /** Shows [title] and a back button drawn with [iconResource]. */
    public static void setActionBarIcon(int iconResource, ActionBar actionBar, String title) {
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(iconResource);
        actionBar.setTitle(title);
    }

    /** A duration in milliseconds as minutes and seconds, such as 3:07. */
    public static String getDuration(int durationMillis) {
        int seconds = durationMillis / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /** The colour that the theme of [context] gives to [attr]. */
    public static int getColorFromAttr(int attr, Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }

    /** A MediaStore selection that keeps the given MIME types, or null (every file) when there are none. */
    public static String getMimeTypeSelection(ArrayList<String> mimeTypes) {
        if (mimeTypes == null || mimeTypes.isEmpty()) {
            return null;
        }
        StringBuilder selection = new StringBuilder("mime_type IN (");
        for (int i = 0; i < mimeTypes.size(); i++) {
            selection.append(i == 0 ? "" : ",").append(android.database.DatabaseUtils.sqlEscapeString(mimeTypes.get(i)));
        }
        return selection.append(")").toString();
    }
}
