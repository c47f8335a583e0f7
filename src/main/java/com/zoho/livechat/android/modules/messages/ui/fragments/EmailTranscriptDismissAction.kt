package com.zoho.livechat.android.modules.messages.ui.fragments

import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.zoho.livechat.android.utils.LiveChatUtil

internal class EmailTranscriptDismissAction(private val emailEditText: EditText, private val emailInputAlertDialog: AlertDialog):
Function0<Unit> {
    override fun invoke() {
        LiveChatUtil.hideKeyboard(emailEditText)
        emailInputAlertDialog.dismiss()
    }
}
