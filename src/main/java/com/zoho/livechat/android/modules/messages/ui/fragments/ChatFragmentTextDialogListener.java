/*
 * Dialog button listener carrying a fragment and a string that routes each press to one of ten
 * ChatFragment-side handlers selected by mode. Every handler receives the fragment, the string,
 * the dialog and the pressed button index, in that order.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments;

import android.content.DialogInterface;

public final class ChatFragmentTextDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final ChatFragment fragment;
    /**
     * Held as given, so a null string reaches the handler unchanged.
     */
    public final String text;

    /**
     * The general constructor takes any mode; values 0 to 8 each pick a specific handler.
     */
    public ChatFragmentTextDialogListener(ChatFragment chatFragment, String text, int mode) {
        this.mode = mode;
        this.fragment = chatFragment;
        this.text = text;
    }

    // Always routes to ChatFragment.onEndChatClick
    public ChatFragmentTextDialogListener(String text, ChatFragment chatFragment) {
        this.mode = 7;
        this.text = text;
        this.fragment = chatFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Cases 0 and 1 call handlers defined outside ChatFragment itself; the rest are static
        // ChatFragment methods.
        switch (this.mode) {
            case 0:
                ChatFragment$mobilistenBroadcastReceiver$1$onReceive$1.onBroadcastDialogClick(this.fragment, this.text, dialogInterface, i);
                return;
            case 1:
                ChatFragment$onClick$2.onClickDialogConfirm(this.fragment, this.text, dialogInterface, i);
                return;
            case 2:
                ChatFragment.onRetryMessageClick(this.fragment, this.text, dialogInterface, i);
                return;
            case 3:
                ChatFragment.onDeleteMessageClick(this.fragment, this.text, dialogInterface, i);
                return;
            case 4:
                ChatFragment.onCopyMessageClick(this.fragment, this.text, dialogInterface, i);
                return;
            case 5:
                ChatFragment.onOpenLinkClick(this.fragment, this.text, dialogInterface, i);
                return;
            case 6:
                ChatFragment.onDownloadFileClick(this.fragment, this.text, dialogInterface, i);
                return;
            case 7:
                ChatFragment.onEndChatClick(this.fragment, this.text, dialogInterface, i);
                return;
            case 8:
                ChatFragment.onResumeChatClick(this.fragment, this.text, dialogInterface, i);
                return;
            // Mode 9 and any value outside 0 to 8, for example -1 or 12, go to onReopenChatClick.
            default:
                ChatFragment.onReopenChatClick(this.fragment, this.text, dialogInterface, i);
                return;
        }
    }
}
