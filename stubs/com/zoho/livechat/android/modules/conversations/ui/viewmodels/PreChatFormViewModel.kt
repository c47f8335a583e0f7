// Stand-in for the Zoho SalesIQ SDK's PreChatFormViewModel (not served): the pre-chat form that starts a chat; chats start on the SalesIQ server, which is not reachable here, so none starts.
package com.zoho.livechat.android.modules.conversations.ui.viewmodels

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.brand.data.repositories.BrandRepository
import com.zoho.livechat.android.modules.brand.domain.entities.BrandComponent
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.domain.entities.ConversationType
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.MobilistenUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class PreChatFormViewModel(application: Application) : AndroidViewModel(application) {

    private val brandRepository by lazy { BrandRepository.getInstance(application) }

    val syncMessageUseCase = SyncMessage()

    val startNewConversationUseCase = StartNewConversation()

    val getMessagesUseCase = GetMessages()

    /** Keeps the visitor's first message; the chat screen shows the chat's messages, so nothing is kept here. */
    inner class SyncMessage {
        suspend operator fun invoke(message: Message) {
        }
    }

    /** Starts the conversation on the SalesIQ server. */
    inner class StartNewConversation {
        suspend operator fun invoke(
            conversationId: String?,
            question: String,
            departmentId: String,
            conversationType: ConversationType,
            isTriggeredChat: Boolean,
            isPostChatCall: Boolean,
            customChatId: String?,
            conversationAttributes: Any?,
            pageTitle: String?,
        ): SalesIQResult<Unit> = SalesIQResult.failure(SalesIQResult.Error("The SalesIQ server is not reachable"))
    }

    /** The chat's messages of a type; they live on the chat server, so there are none. */
    inner class GetMessages {
        operator fun invoke(conversationId: String?, chatId: String?, type: Message.Type): SalesIQResult<Flow<List<Message>>> =
            SalesIQResult.success(flowOf(emptyList()))
    }

    /** Hands the outcome of starting the chat to [completion]. */
    fun invokeCallback(completion: (Boolean, SalesIQChat?) -> Unit, isSuccess: Boolean, chat: SalesIQChat?) {
        completion(isSuccess, chat)
    }

    suspend fun syncBrandStatusUseCase(component: BrandComponent) {
        brandRepository.syncStatus(listOf(component))
    }

    /** Fetches the offline form again, now that the brand went offline. */
    fun syncFormsForAppStatusChange(component: BrandComponent, visitorQuestion: String?, isTriggeredChat: Boolean) {
        brandRepository.syncForm(false, visitorQuestion, AppStatus.Offline)
    }

    /** Whether the forms of [first] and [second] ask the same fields. */
    fun isBothFormFieldsSame(fields: List<Form.Message.Meta.InputCard.Type>, first: AppStatus, second: AppStatus): Boolean =
        brandRepository.getForm(first)?.messages == brandRepository.getForm(second)?.messages

    /** Leaves the visitor's question as a missed conversation on the chat server; there is none, so [onComplete] gets no chat. */
    fun leaveAsMissedConversation(
        context: Context,
        chat: SalesIQChat,
        initialMessage: Message?,
        fields: List<Form.Message.Meta.InputCard.Type>,
        conversationType: ConversationType,
        onComplete: (SalesIQChat?) -> Unit,
        finishLiveActivity: (Int) -> Unit
    ) {
        onComplete(null)
    }

    /** Tells the visitor why the form's answers were turned down. */
    fun handleMandatoryFieldErrors(appStatus: AppStatus, error: SalesIQResult.Error) {
        MobilistenUtil.showToast(error.message)
    }
}
