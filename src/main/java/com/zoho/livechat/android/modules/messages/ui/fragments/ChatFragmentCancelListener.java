/*
 * Handles a dialog being cancelled by passing the fragment, the stored text and the dialog to one
 * of three ChatFragment cancel handlers, picked by the mode given at construction.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments;

import android.content.DialogInterface;

public final class ChatFragmentCancelListener implements DialogInterface.OnCancelListener {
    public final int mode;
    public final ChatFragment fragment;
    public final String text;

    public ChatFragmentCancelListener(ChatFragment chatFragment, String text, int mode) {
        this.mode = mode;
        this.fragment = chatFragment;
        this.text = text;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        int mode = this.mode;
        if (mode == 0) {
            ChatFragment.onRetryDialogCancel(this.fragment, this.text, dialogInterface);
        } else if (mode == 1) {
            ChatFragment.onDialogCancel(this.fragment, this.text, dialogInterface);
        } else {
            ChatFragment.onEndChatDialogCancel(this.fragment, this.text, dialogInterface);
        }
    }
}
