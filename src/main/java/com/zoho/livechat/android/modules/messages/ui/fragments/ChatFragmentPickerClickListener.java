/*
 * Dialog button listener that holds only a fragment and a mode, and forwards the fragment, dialog
 * and button index to one of six handlers: the file-picker dialog, onConversationReturnContine or
 * the reset-chat actions.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments;

import android.content.DialogInterface;

public final class ChatFragmentPickerClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final ChatFragment fragment;

    public ChatFragmentPickerClickListener(int mode, ChatFragment chatFragment) {
        this.mode = mode;
        this.fragment = chatFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The pressed button index i is passed through unchanged; the listener never inspects it,
        // so deciding which button was hit is left to the handler.
        switch (this.mode) {
            case 0:
                ChatFragment$filePickerResultLauncher$1$1$1$2.onFilePickerDialogClick(this.fragment, dialogInterface, i);
                return;
            case 1:
                ChatFragment$mobilistenBroadcastReceiver$1$onReceive$1$13.onConversationReturnContine(this.fragment, dialogInterface, i);
                return;
            case 2:
                ChatFragment.onResetChatClick(this.fragment, dialogInterface, i);
                return;
            case 3:
                ChatFragment.onResetChatExit(this.fragment, dialogInterface, i);
                return;
            case 4:
                ChatFragment.onResetChatDelete(this.fragment, dialogInterface, i);
                return;
            // Modes 0 to 4 each map to one handler; 5 and any other value, negative ones included,
            // fall to onResetChatCancel.
            default:
                ChatFragment.onResetChatCancel(this.fragment, dialogInterface, i);
                return;
        }
    }
}
