/*
 * Click listener for a dialog tied to one chat, forwarding the chat, fragment, dialog and pressed
 * button index to one of two ChatFragment handlers.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments;

import android.content.DialogInterface;

import com.zoho.livechat.android.models.SalesIQChat;

public final class ChatFragmentChatClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final SalesIQChat chat;
    public final ChatFragment fragment;

    /**
     * Mode is set by argument order rather than by a parameter: chat first gives mode 1
     * (onChatDialogClick), fragment first gives mode 0 (onChatConfirm).
     */
    public ChatFragmentChatClickListener(SalesIQChat salesIQChat, ChatFragment chatFragment) {
        this.mode = 1;
        this.chat = salesIQChat;
        this.fragment = chatFragment;
    }

    public ChatFragmentChatClickListener(ChatFragment chatFragment, SalesIQChat salesIQChat) {
        this.mode = 0;
        this.fragment = chatFragment;
        this.chat = salesIQChat;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (this.mode != 0) {
            ChatFragment.onChatDialogClick(this.chat, this.fragment, dialogInterface, i);
        } else {
            ChatFragment.onChatConfirm(this.chat, this.fragment, dialogInterface, i);
        }
    }
}
