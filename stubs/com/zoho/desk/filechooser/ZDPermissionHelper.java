// Stand-in for the Zoho Desk file chooser's ZDPermissionHelper (not served): asks for permissions with the chooser's request code.
package com.zoho.desk.filechooser;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public final class ZDPermissionHelper {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        /** The code that ZDFileChooserActivity.onRequestPermissionsResult answers. */
        public static final int REQUEST_CODE = 55;

        public void requestPermissions(Activity activity, String[] permissions) {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
        }
    }
}
