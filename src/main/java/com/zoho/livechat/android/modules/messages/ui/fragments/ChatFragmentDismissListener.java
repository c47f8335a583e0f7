/*
 * Dismiss listener that forwards the fragment and the dismissed dialog to one of four
 * ChatFragment-side handlers, picked by the mode passed to the constructor.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments;

import android.content.DialogInterface;

public final class ChatFragmentDismissListener implements DialogInterface.OnDismissListener {
    public final int mode;
    public final ChatFragment fragment;

    /**
     * The argument order here is (mode, fragment), unlike the cancel listener, where the mode
     * comes last.
     */
    public ChatFragmentDismissListener(int mode, ChatFragment chatFragment) {
        this.mode = mode;
        this.fragment = chatFragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        int mode = this.mode;
        if (mode == 0) {
            ChatFragment$mobilistenBroadcastReceiver$1$onReceive$1$13.onDialogDismissed(this.fragment, dialogInterface);
        } else if (mode == 1) {
            ChatFragment.onDismiss(this.fragment, dialogInterface);
        } else if (mode == 2) {
            ChatFragment.onFeedbackDialogDismiss(this.fragment, dialogInterface);
        } else {
            ChatFragment.onRatingDialogDismiss(this.fragment, dialogInterface);
        }
    }
}
