/*
 * Dialog button listener whose untyped argument is cast, according to the mode, to the data the
 * chosen ChatFragment handler needs: message operation data, a list for sharing logs, an input
 * EditText or a department.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments;

import android.content.DialogInterface;
import android.widget.EditText;

import com.zoho.livechat.android.modules.core.domain.entities.Channel;
import com.zoho.livechat.android.modules.messages.ui.bottomsheets.MessageActionsBottomSheet;

import java.util.ArrayList;

public final class ChatFragmentOperationClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final ChatFragment fragment;
    /**
     * Its runtime type must match the mode; a mismatch throws ClassCastException when the button
     * is clicked, not when the listener is built.
     */
    public final Object argument;

    public ChatFragmentOperationClickListener(ChatFragment chatFragment, Object obj, int mode) {
        this.mode = mode;
        this.fragment = chatFragment;
        this.argument = obj;
    }

    /**
     * Builds the same state as the other constructor with argument and fragment swapped, and both
     * accept any mode.
     */
    public ChatFragmentOperationClickListener(Object obj, ChatFragment chatFragment, int mode) {
        this.mode = mode;
        this.argument = obj;
        this.fragment = chatFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int mode = this.mode;
        if (mode == 0) {
            ChatFragment$messageActionsBottomSheetView$2$1.onMessageOperationConfirmed((MessageActionsBottomSheet.MessageOperationData) this.argument, this.fragment, dialogInterface, i);
        } else if (mode == 1) {
            ChatFragment$onRequestLog$1$1$1.onShareLogConfirmed(this.fragment, (ArrayList) this.argument, dialogInterface, i);
        } else if (mode == 2) {
            ChatFragment.onInputDialogSubmit((EditText) this.argument, this.fragment, dialogInterface, i);
        } else {
            ChatFragment.onReassignDepartmentConfirmed(this.fragment, (Channel.Department) this.argument, dialogInterface, i);
        }
    }
}
