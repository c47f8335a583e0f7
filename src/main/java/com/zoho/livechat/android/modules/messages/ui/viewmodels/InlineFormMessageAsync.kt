/*
 * Builds two chat messages on an IO coroutine: an introduction text from the attender, then an
 * InlineForm message. Both come from one template built from the chat's conversation, visitor and
 * chat ids, with meta that hides the input. The introduction takes its sender and text from the
 * chat or the department's current form, and the form message copies it. Both are then handed to
 * syncMessagesAsync together.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.zoho.livechat.android.R
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.Message.Status
import com.zoho.livechat.android.modules.messages.domain.entities.Message.Type
import com.zoho.salesiqembed.ktx.containsReactions
import com.zoho.salesiqembed.ktx.fromJsonSafe
import com.zoho.salesiqembed.ktx.isNotNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Adds an InlineForm message to the chat
 * */
internal fun ChatViewModel.addInlineFormMessageAsync(chat: SalesIQChat) {

    viewModelScope.launch(Dispatchers.IO) {
        // The template takes this value for its times, and the form item below uses now + 1, so a
        // server time of 1000 gives 1001 and then 1002, which keeps the introduction before the
        // form.
        val now = (LDChatConfig.getServerTime() + 1)

        val inlineFormMessage = Message.newInstance(
            chat.convID,
            chat.visitorid,
            chat.chid,
            Type.Text,
            Status.Sent,
            now,
            "",
            null,
            now,
            now,
            null,
            null,
            DataModule.gson.fromJsonSafe(JsonObject().apply {
                // Both messages carry this meta, because the form message is copied from the
                // introduction, which is copied from this template.
                addProperty("hide_input", true)
            }, Message.Meta::class.java),
            null
        )

        val currentFormData = getCurrentForm(chat.deptid)

        val attenderName = if (chat.isTriggeredChat) {
            chat.attenderName
        } else null

        val isBot = if(chat.isTriggeredChat){
            chat.isBotAttender
        }else false
        // Attender details come only from triggered chats. A null, empty or whitespace-only
        // attenderid becomes "form_sender", so a non-triggered chat always gets it.
        val attenderId = (if (chat.isTriggeredChat) chat.attenderid else null)
            ?.takeUnless { it.trim { c -> c <= ' ' }.isEmpty() } ?: "form_sender"

        // Text Message
        var attenderDisplayName = attenderName?.takeUnless { it.trim { c -> c <= ' ' }.isEmpty() }

        // A blank or missing attender name falls back to the form's displayName. If that is also
        // blank, it falls back to a localized default below.
        if(attenderDisplayName == null && currentFormData.isNotNull()){
            attenderDisplayName = currentFormData?.displayName
        }
        attenderDisplayName = attenderDisplayName?.takeUnless { it.trim { c -> c <= ' ' }.isEmpty() }
            ?: getApplication<Application>().getString(R.string.livechat_messages_prechatform_introduction_name)

        // The localized greeting is used unless the form has a non-empty title. In that case the
        // title becomes the content and localTextId stays null.
        var formIntroductionMessage: Int? = R.string.livechat_messages_prechatform_introduction_greeting_message

        if(currentFormData?.title?.isNotEmpty() == true){
            formIntroductionMessage = null
        }

        val textMessage = formIntroductionMessage?.let { getApplication<Application>().getString(it) } ?: currentFormData?.title
        val introMessage = inlineFormMessage.copy(
            status = Status.Sent,
            content = textMessage,
            localTextId = formIntroductionMessage,
            payload = attenderId,
            displayName = Message.DisplayName(attenderDisplayName, attenderDisplayName.containsReactions()),
            isBot = isBot
        )

        val inlineFormMessageItems = mutableListOf(introMessage)
        // The form item is stamped one after the introduction, and this value written as text also
        // serves as its id and localMessageId.
        val lTime = now + 1
        // Inline form type message
        inlineFormMessageItems.add(introMessage.copy(
            messageType = Type.InlineForm,
            localMessageId = "$lTime",
            id = "$lTime",
            time = lTime,
            baseTime = lTime,
            localTextId = R.string.livechat_messages_prechatform_inline_message,
            content = getApplication<Application>().getString(R.string.livechat_messages_prechatform_inline_message)
        ))

        // Both items go to syncMessagesAsync in a single call, with the introduction first.
        syncMessagesAsync(1L, inlineFormMessageItems)

    }
}
