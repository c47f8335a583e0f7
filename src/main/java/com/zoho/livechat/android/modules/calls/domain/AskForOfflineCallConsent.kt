/*
 * Shows an alert that no operators are available for a call and suspends the caller until the user
 * answers. The positive button yields true. The negative button or a dismissal yields false.
 */
package com.zoho.livechat.android.modules.calls.domain

import android.content.DialogInterface
import androidx.appcompat.view.ContextThemeWrapper
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The caller stays suspended until one of the dialog listeners calls complete.
 */
internal suspend fun askForOfflineCallConsent(context: ContextThemeWrapper): Boolean = suspendCoroutine { continuation ->
    // Cleared after the first reply so later dialog events cannot resume twice
    var pendingReply: Continuation<Boolean>? = continuation
    fun complete(value: Boolean) {
        pendingReply?.resume(value)
        pendingReply = null
    }

    MobilistenAlertDialog.display(
        context = context,
        title = context.getString(R.string.siq_pre_chat_call_operators_unavailable_title),
        message = context.getString(R.string.siq_pre_chat_call_operators_unavailable_description),
        positiveBtnText = context.getString(R.string.siq_call_operators_unavailable_positive_button),
        positiveBtnListener = DialogInterface.OnClickListener { _, _ -> complete(true) },
        neutralBtnListener = null,
        negativeBtnText = context.getString(R.string.siq_call_operators_unavailable_negative_button),
        negativeBtnListener = DialogInterface.OnClickListener { _, _ -> complete(false) },
        dialogDismissListener = DialogInterface.OnDismissListener { complete(false) },
    )
}
