// Stand-in for the Zoho Desk chat SDK's ZDUtil (com.zoho.desk.conversation.util, not served): the attachments folder, logging, colours and file types.
package com.zoho.desk.conversation.util;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.webkit.MimeTypeMap;

import androidx.appcompat.app.ActionBar;

public class ZDUtil {
    /** The folder under the app's files where chat attachments are kept. */
    public static final String attachmentsFolder = "zd_attachments";

    public static final Logger logger = new Logger();

    /** Writes the chat's messages to the log. */
    public static class Logger {
        public static void log(String message) {
            Log.d("ZDChat", message);
        }
    }

    /** Shows the up button with this icon and the title. */
    public static void setActionBarIcon(int iconRes, ActionBar actionBar, String title) {
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(iconRes);
        actionBar.setTitle(title);
    }

    /** The colour the context's theme gives the attribute. */
    public static int getColorFromAttr(int attr, Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }

    /** The MIME type from the file name's extension, null when unknown. */
    public static String getMimeType(String fileName) {
        int dot = fileName.lastIndexOf('.');
        String extension = dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase();
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
