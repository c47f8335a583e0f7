/*
 * Completes a send after validation has run: a failure ends with an error toast, while a success
 * clears the draft and input box, syncs the conversation off the main thread, then sends the text
 * as a form reply or a plain message.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.salesiqembed.ktx.isNotNull
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChatFragment.completeValidatedSend(
    callback: ((Boolean) -> Unit)?,
    result: Ref.BooleanRef,
    isFromForm: Boolean,
    text: Ref.ObjectRef<String>,
    errorMessage: Ref.ObjectRef<String>
) {
    // The callback hears the result first, on failure as well.
    callback?.invoke(result.element)
    if (!result.element) {
        errorMessage.element?.let { MobilistenUtil.showToast(it) }
        return
    }
    salesIQChat?.draft = ""
    // For a form with a single department and a named department, the typed text is shown locally,
    // then the department name replaces it and is what gets sent.
    if (isFromForm && Form.Message.hasOnlySingleDepartment(chatViewModel.currentFormMessage, salesIQChat?.convID) && salesIQChat?.departmentName.isNotNull() && salesIQChat?.departmentName?.isNotEmpty() == true) {
        val message = getNewMessageInstance(salesIQChat, text.element)
        if (message != null) {
            chatViewModel.addMessageAsync(message, getFirstCompletelyVisibleItemPosition() == 0)
        }
        text.element = salesIQChat?.departmentName
    }

    withContext(Dispatchers.IO) {
        syncConversationAfterSend()
    }

    chatViewHolder.msgEditText.setText("")
    text.element?.let {
        if (isFromForm) {
            sendFormMessage(it)
        } else {
            sendMessage(it)
        }
    }
}
