/*
 * Stateless dialog button listener that forwards the dialog and pressed button index to
 * onDialogDismissClick; instances carry no data, so any one can be reused.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments;

import android.content.DialogInterface;

public final class MessageActionsConfirmListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        ChatFragment$messageActionsBottomSheetView$2$1.onDialogDismissClick(dialogInterface, i);
    }
}
