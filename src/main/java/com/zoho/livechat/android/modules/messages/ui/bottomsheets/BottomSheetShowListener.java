/*
 * Stateless show listener that passes the shown dialog straight to
 * MessageActionsBottomSheet.onSheetShown, so one instance can serve any number of dialogs.
 */
package com.zoho.livechat.android.modules.messages.ui.bottomsheets;

import android.content.DialogInterface;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        MessageActionsBottomSheet.onSheetShown(dialogInterface);
    }
}
