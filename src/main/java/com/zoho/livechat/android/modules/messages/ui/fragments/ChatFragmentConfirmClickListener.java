/*
 * Carries a flag, a fragment and a text from creation time to a dialog button press, then hands
 * all three, with the dialog and button index, to a single error-dialog click handler.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments;

import android.content.DialogInterface;

public final class ChatFragmentConfirmClickListener implements DialogInterface.OnClickListener {
    public final boolean flag;
    public final ChatFragment fragment;
    public final String text;

    public ChatFragmentConfirmClickListener(ChatFragment chatFragment, boolean flag, String text) {
        this.flag = flag;
        this.fragment = chatFragment;
        this.text = text;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The fields are final, so the click sees exactly the values given to the constructor.
        ChatFragment chatFragment = this.fragment;
        String text = this.text;
        ChatFragment$mobilistenBroadcastReceiver$1$onReceive$1.onErrorDialogClick(this.flag, chatFragment, text, dialogInterface, i);
    }
}
