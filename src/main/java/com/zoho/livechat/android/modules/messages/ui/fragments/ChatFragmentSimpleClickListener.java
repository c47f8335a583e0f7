/*
 * Holds nothing but its mode, so no fragment is kept: mode 0 forwards the clicked view to
 * onEmptyAreaClick and any other value to onOverlayClick.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments;

import android.view.View;

public final class ChatFragmentSimpleClickListener implements View.OnClickListener {
    public final int mode;

    public ChatFragmentSimpleClickListener(int mode) {
        this.mode = mode;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.mode != 0) {
            ChatFragment.onOverlayClick(view);
        } else {
            ChatFragment.onEmptyAreaClick(view);
        }
    }
}
