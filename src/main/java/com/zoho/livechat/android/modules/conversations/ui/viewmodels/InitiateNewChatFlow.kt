/*
 * Starts a chat from a pre-chat form inside PreChatFormViewModel. It stores any initial message
 * and the conversation locally, then calls startNewConversationUseCase to create the conversation.
 * When no initial message is given, it sends the content of the stored Question message instead.
 * On success, the stored chat is reread and passed to completion. On failure, the local
 * conversation is deleted, and completion gets false and null unless the chat is handed to
 * leaveAsMissedConversation.
 */
package com.zoho.livechat.android.modules.conversations.ui.viewmodels

import android.app.Application
import android.content.Context
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.brand.domain.entities.BrandComponent
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.ui.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.ktx.getChatOfflineResponseMessage
import com.zoho.livechat.android.modules.common.ui.utils.CommonUtil
import com.zoho.livechat.android.modules.conversations.domain.entities.ConversationType
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.salesiqembed.ktx.orFalse
import kotlinx.coroutines.flow.lastOrNull

/**
 * Initiates a new chat flow.
 */
private suspend fun PreChatFormViewModel.initiateNewChatFlow(
    preChatCreateChat: SalesIQChat,
    initialMessage: Message?,
    completion: (Boolean, SalesIQChat?) -> Unit,
    preFilledFieldIds: List<Form.Message.Meta.InputCard.Type>,
    context: Context,
    finishLiveActivity: (Int) -> Unit
) {
    // A null deptid ends the flow before anything is synced or stored, and completion gets false
    // with a null chat.
    val departmentId = preChatCreateChat.deptid
    if (departmentId == null) {
        val result: SalesIQChat? = null
        invokeCallback(completion, false, result)
        return
    }

    // Sync initial message
    initialMessage?.let { syncMessageUseCase(it) }

    // Sync the conversation to database
    CursorUtility.syncConversation(preChatCreateChat)

    // Create new conversation using UseCase
    val result = startNewConversationUseCase(
        preChatCreateChat.convID,
        initialMessage?.content
            ?: getMessagesUseCase(preChatCreateChat.convID, preChatCreateChat.chid, Message.Type.Question).data?.lastOrNull()?.firstOrNull()?.content.orEmpty(),
        departmentId,
        ConversationType.Chat,
        preChatCreateChat.isTriggeredChat.orFalse(),
        false,
        null,
        null,
        DeviceConfig.getCurrentAppPageTitle()
    )

    // The chat is reread by convID rather than reusing preChatCreateChat, so completion sees the
    // stored state after creation; success is reported even if this lookup returns null.
    if (result.isSuccess) {
        val chat = LiveChatUtil.getChatWithAnyId(preChatCreateChat.convID)
        invokeCallback(completion, true, chat)

        // A status of 3 means the chat went offline right after creation
        if (chat?.status == 3) {
            MobilistenUtil.showToast(CommonUtil.channel.getChatOfflineResponseMessage())
            syncBrandStatusUseCase(BrandComponent.Chat)
        }
    } else {
        // The local conversation is deleted by chid before any branch runs, so neither failure
        // path leaves it stored.
        val saliqError = result.error as SalesIQResult.Error
        // Handle error
        CursorUtility.deleteConversation(getApplication<Application>().contentResolver, null, preChatCreateChat.chid, true, false)

        when {
            saliqError.code == SalesIQError.Conversations.CannotCreateNewConversationAsEmbedIsOffline.code -> {
                syncFormsForAppStatusChange(BrandComponent.Chat, null, preChatCreateChat.isTriggeredChat.orFalse())

                // When isBothFormFieldsSame holds for the prefilled ids across the Online and
                // Offline forms, the chat is kept as missed; its callback reports success exactly
                // when a chat comes back.
                if (isBothFormFieldsSame(
                        preFilledFieldIds,
                        AppStatus.Online,
                        AppStatus.Offline)) leaveAsMissedConversation(
                    context,
                    preChatCreateChat,
                    initialMessage,
                    preFilledFieldIds,
                    ConversationType.Chat,
                    { chat -> completion.invoke(chat != null, chat) },
                    finishLiveActivity
                ) else invokeCallback(completion, false, null)
            }
            else -> {
                // Other errors go to handleMandatoryFieldErrors for the online form before failure
                // is reported.
                handleMandatoryFieldErrors(AppStatus.Online, saliqError)
                invokeCallback(completion, false, null)
            }
        }
    }
}
