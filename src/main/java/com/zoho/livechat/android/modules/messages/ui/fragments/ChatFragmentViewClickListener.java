/*
 * View click listener whose two untyped slots mean different things by mode: a WindowManager and a
 * View for mode 0, otherwise a ChatViewHolder and a ChatFragment.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments;

import android.view.View;
import android.view.WindowManager;

import com.zoho.livechat.android.ui.ChatViewHolder;

public final class ChatFragmentViewClickListener implements View.OnClickListener {
    public final int mode;
    public final Object first;
    public final Object second;

    public ChatFragmentViewClickListener(int mode, Object obj, Object obj2) {
        this.mode = mode;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only mode 0 is tested, so every other value takes the chat-view branch; the slots are
        // cast only then, so wrong types fail at click time.
        if (this.mode == 0) {
            ChatFragment$shareConfirmation$1.removeOverlayView((WindowManager) this.first, (View) this.second, view);
        } else {
            ChatFragment.onChatViewClick((ChatViewHolder) this.first, (ChatFragment) this.second, view);
        }
    }
}
