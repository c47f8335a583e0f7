/*
 * Asks the user for chat consent through a modal alert dialog and turns the button tap into this
 * suspending function's Boolean result. The title and both button labels come from string
 * resources. The description comes from a Ref holder, and the decline button is coloured with the
 * theme's siq_chillie_red attribute.
 */
package com.zoho.livechat.android.modules.conversations.ui

import android.text.SpannableString
import androidx.appcompat.view.ContextThemeWrapper
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import com.zoho.salesiqembed.ktx.getColorAttribute
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

/**
 * Only the two button listeners resume the continuation. suspendCoroutine allows a single resume,
 * so a second resume throws IllegalStateException. The description's element is read once when the
 * dialog is built, so a later reassignment does not reach it.
 */
private suspend fun validateChatConsent(
    context: ContextThemeWrapper,
    description: Ref.ObjectRef<SpannableString?>
): Boolean {
    // Suspends until the user accepts (true) or declines (false) the consent dialog
    return suspendCoroutine { continuation ->
        MobilistenAlertDialog.display(
            context,
            context.getString(R.string.livechat_gdpr_chatconsent_title),
            description.element,
            context.getString(R.string.siq_call_recording_consent_accept),
            { continuation.resume(true) },
            negativeButtonText = context.getString(R.string.siq_call_recording_consent_decline),
            negativeButtonClickListener = { continuation.resume(false) },
            negativeButtonColor = context.getColorAttribute(R.attr.siq_chillie_red),
            isCancelable = false
        )
    }
}
