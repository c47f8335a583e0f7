/*
 * Dialog button listener bound to one message that forwards the fragment, that message, the dialog
 * and the pressed button index to a retry, delete or discard confirmation handler.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments;

import android.content.DialogInterface;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

public final class ChatFragmentMessageDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final ChatFragment fragment;
    /**
     * The same message instance is passed on every click.
     */
    public final Message message;

    public ChatFragmentMessageDialogListener(ChatFragment chatFragment, Message message, int mode) {
        this.mode = mode;
        this.fragment = chatFragment;
        this.message = message;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Mode 0 retries and 1 deletes, while 2 or any other value discards, so an unknown mode
        // takes the discard path.
        switch (this.mode) {
            case 0:
                ChatFragment.onMessageRetryConfirmed(this.fragment, this.message, dialogInterface, i);
                return;
            case 1:
                ChatFragment.onMessageDeleteConfirmed(this.fragment, this.message, dialogInterface, i);
                return;
            default:
                ChatFragment.onMessageDiscardConfirmed(this.fragment, this.message, dialogInterface, i);
                return;
        }
    }
}
