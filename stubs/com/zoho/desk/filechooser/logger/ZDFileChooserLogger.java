// Stand-in for the Zoho Desk file chooser's ZDFileChooserLogger (not served): writes the chooser's messages to the log.
package com.zoho.desk.filechooser.logger;

import android.util.Log;

public final class ZDFileChooserLogger {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void log(String message) {
            Log.d("ZDFileChooser", message);
        }
    }
}
