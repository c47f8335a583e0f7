package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.DialogInterface
import com.zoho.livechat.android.modules.brand.domain.entities.BrandComponent
import com.zoho.livechat.android.modules.brand.ui.helpers.BrandHelper
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.hide
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.sendMessageOnClick(fragment: ChatFragment, enteredMessage: String) {
    if (!LiveChatUtil.isFormContextStarted() &&
        (!BrandHelper.isPreChatFormApiEnabled(BrandComponent.Chat) || fragment.chatViewModel.isAllFormMessagesReceived(
            fragment.salesIQChat?.deptid
        ))) fragment.handleSendButtonClickNoForm(enteredMessage) else if (LiveChatUtil.requireChatGDPRConsent()) {
        fun positiveClick(s: DialogInterface, int: Int) {
            fragment.currentSuggestionsLayout.hide()
            fragment.setChatConsentAcceptedAndSyncConversation()
            fragment.handleSendButtonClick(enteredMessage)
        }
        fragment.askGdprConsentPopUp(enteredMessage, DialogInterface.OnClickListener(::positiveClick))
    } else {
        fragment.handleSendButtonClick(enteredMessage)
    }
}
