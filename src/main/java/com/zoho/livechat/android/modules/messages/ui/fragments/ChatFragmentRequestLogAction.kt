/*
 * Shows a dialog listing request logs. On the positive button the logs are sent through the view
 * model, provided the chat has a visitor id and chat id. Both buttons dismiss the dialog, and any
 * other button is ignored.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.DialogInterface
import com.zoho.livechat.android.ui.RequestLogDialog
import com.zoho.salesiqembed.ktx.isNotNull

@JvmSynthetic
internal fun ChatFragment.showRequestLog(logs: ArrayList<String>) {
    val dialog = RequestLogDialog(activity, DialogInterface.OnClickListener { di, i -> onLogDialogClick(this, logs, di, i) })
    dialog.init(logs)
    dialog.showDialog()
}

@JvmSynthetic
internal fun onLogDialogClick(fragment: ChatFragment, list: ArrayList<String>, di: DialogInterface, i: Int) {
    when (i) {
        DialogInterface.BUTTON_POSITIVE -> {
            if (fragment.salesIQChat?.visitorid.isNotNull() && fragment.salesIQChat?.chid.isNotNull()) {
                // convID is passed even if null, as only visitorid and chid are checked.
                fragment.chatViewModel.sendLog(fragment.salesIQChat?.visitorid!!, fragment.salesIQChat?.convID, fragment.salesIQChat?.chid!!, list)
            }
            di.dismiss()
        }
        DialogInterface.BUTTON_NEGATIVE -> {
            di.dismiss()
        }
    }
}
