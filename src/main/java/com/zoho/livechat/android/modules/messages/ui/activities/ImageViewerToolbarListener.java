/*
 * Serves one MobilistenImageViewerActivity as both a toolbar menu click listener and an activity
 * result callback, forwarding each event with that activity to a static handler.
 */
package com.zoho.livechat.android.modules.messages.ui.activities;

import android.view.MenuItem;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;

public final class ImageViewerToolbarListener implements Toolbar.OnMenuItemClickListener, ActivityResultCallback {
    public final MobilistenImageViewerActivity activity;

    public ImageViewerToolbarListener(MobilistenImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem item) {
        // The handler's boolean is returned unchanged, telling the toolbar whether the click was
        // consumed.
        return MobilistenImageViewerActivity$onCreate$2.handleMenuItemClick(this.activity, item);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        // Assumes the result is a non-null Boolean; another type throws ClassCastException and
        // null fails on unboxing.
        MobilistenImageViewerActivity.onSaveImagePermissionResult(this.activity, ((Boolean) result).booleanValue());
    }
}
