/*
 * Completion callback for a MediaScannerConnection scan that forwards the scanned Uri and path, in
 * swapped order, to a captured-image handler for mode 0 or a saved-file handler otherwise.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final int mode;

    public MediaScanCompletedListener(int mode) {
        this.mode = mode;
    }

    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public final void onScanCompleted(String str, Uri uri) {
        switch (this.mode) {
            case 0:
                ChatFragment$takePictureResultLauncher$1$1.onCapturedImageScanned(uri, str);
                return;
            default:
                ChatFragment.onSavedFileScanned(uri, str);
                return;
        }
    }
}
