/*
 * Turns one received LiveChat broadcast into updates on a ChatFragment, choosing the work by the
 * intent's "message" extra. handleReceive reads and writes the fragment's shared state:
 * salesIQChat, currentChatId and currentConversationId. In the "refreshchat" path, each stage acts
 * on what the stage before it left in those fields. Chat records are reloaded inside
 * withContext(Dispatchers.IO) and the method then touches views, so it must run in a coroutine
 * whose dispatcher is the main thread. The companion object holds the two button handlers for the
 * translation-consent dialog shown by the "refreshchat" path.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.livechat.android.R
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.api.GDPRTranslationConsent
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import com.zoho.livechat.android.modules.conversations.data.local.entities.WaitingChatDetails
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase
import com.zoho.livechat.android.modules.triggers.ui.TriggersHelper
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.ResourceUtil
import com.zoho.salesiqembed.ktx.isNotNull
import com.zoho.salesiqembed.ktx.setSubTitleWithTypeface
import com.zoho.salesiqembed.ktx.toIntOrZero
import com.zoho.salesiqembed.ktx.toLongOrZero
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Helper responsible for handling LiveChat broadcasts that are
 * relevant to the current [ChatFragment] instance.
 */
internal class ChatFragmentBroadcastHandler(
    private val intent: Intent,
    private val fragment: ChatFragment,
) {
    /**
     * Handles the intent given to the constructor exactly once. The if/else-if chain runs at most
     * one action branch. A null or unknown "message" matches none of them and does nothing.
     */
    suspend fun handleReceive() {
        // A missing extra gives null. The branches below compare it with string literals, so null
        // never selects any of them.
        val action = intent.getStringExtra("message")

        // The "refreshchat" path runs in fixed stages: decide on a lookup by chat id, match by
        // conversation id, re-read by chat id, push the chat to the view model and adapter, then
        // act on the intent's flags.
        if (action != null && action == "refreshchat") {
            val chatId = intent.getStringExtra("chid")
            val conversationId = intent.getStringExtra("conversation_id")
            var chatLookUpRequired = true

            val chatStatus = fragment.salesIQChat?.getStatus()

            // Nothing can be matched without an id, so the broadcast is dropped when neither
            // "chid" nor "conversation_id" passes isNotNull.
            if (!chatId.isNotNull() && !conversationId.isNotNull()) {
                return
            }

            var chat: SalesIQChat?

            if (fragment.currentChatId.isNotNull().not() || fragment.currentChatId != chatId) {
                // With no current chat id, a lookup happens only for a "temp_chid" chat or a
                // triggered chat, and only while no form context has started.
                chatLookUpRequired =
                    if (fragment.currentChatId == null) {
                        (
                            fragment.salesIQChat?.getChid() == "temp_chid" ||
                                fragment.salesIQChat?.isTriggeredChat() == true
                        ) &&
                            !LiveChatUtil.isFormContextStarted()
                    } else {
                        false
                    }
            }
            // Broadcasts carrying "sentmail" never reload by chat id here; they rely on the
            // conversation-id and later stages.
            if (chatLookUpRequired && intent.hasExtra("sentmail").not()) {
                chat =
                    withContext(Dispatchers.IO) {
                        LiveChatUtil.getChat(chatId)
                    }
                // A null lookup result keeps the previous chat object rather than clearing it.
                if (chat != null) {
                    fragment.salesIQChat = chat
                }
                // The chat id from the intent is set as current even when the lookup returned
                // nothing.
                LiveChatUtil.setCurrentChatID(chatId)
                // currentChatId is taken from the loaded chat, so later comparisons with chid use
                // the stored record's id.
                if (fragment.salesIQChat.isNotNull() && fragment.salesIQChat?.getChid().isNotNull()) {
                    fragment.currentChatId = fragment.salesIQChat?.getChid()
                }
            } else {
                fragment.activity?.invalidateOptionsMenu()
            }

            // A second reload happens when the intent's conversation id matches either the
            // fragment's current conversation id or the loaded chat's conversation id. An empty or
            // null conversation id skips it.
            if (!conversationId.isNullOrEmpty() &&
                (
                    (
                        fragment.currentConversationId.isNotNull() &&
                            fragment.currentConversationId == conversationId
                    ) ||
                        (
                            fragment.salesIQChat.isNotNull() &&
                                fragment.salesIQChat?.getConvID() == conversationId
                        )
                )
            ) {
                chat =
                    withContext(Dispatchers.IO) {
                        LiveChatUtil.getChatFromConvID(conversationId)
                    }
                if (chat != null) {
                    fragment.salesIQChat = chat
                }
                if (fragment.salesIQChat.isNotNull() &&
                    fragment.salesIQChat?.getChid()
                        .isNotNull()
                ) {
                    fragment.currentChatId = fragment.salesIQChat?.getChid()
                }
            } else {
                fragment.activity?.invalidateOptionsMenu()
            }

            // A third read by chat id runs only when the chat now held matches chid, so it also
            // picks up a chat resolved in the conversation stage. The title is then redrawn from
            // that record.
            if (fragment.salesIQChat.isNotNull() &&
                chatId == fragment.salesIQChat?.getChid()
            ) {
                chat =
                    withContext(Dispatchers.IO) {
                        LiveChatUtil.getChat(chatId)
                    }
                if (chat != null) {
                    fragment.salesIQChat = chat
                }
                fragment.setTitle()
            }

            // The view model and adapter get the final chat. The adapter is fully redrawn only
            // when the status differs from the one captured on entry.
            if (fragment.salesIQChat.isNotNull()) {
                fragment.chatViewModel.setAndRefreshCurrentConversationData(
                    fragment.salesIQChat!!.getConvID(),
                    fragment.salesIQChat!!.getChid(),
                )
                if (fragment.messagesAdapter != null) {
                    fragment.messagesAdapter!!.setSalesIQChat(fragment.salesIQChat)
                }
                if (chatStatus != fragment.salesIQChat?.getStatus()) {
                    if (fragment.messagesAdapter != null) fragment.messagesAdapter!!.notifyDataSetChanged()
                }
            }

            // Flag handling applies only to the chat this broadcast names. The when picks the
            // first present flag in order: endchat, sentmail, StartWaitingTimer, EndWaitingTimer
            // or banner. An intent carrying both "endchat" and "sentmail" runs only the endchat
            // branch.
            if (fragment.salesIQChat.isNotNull() &&
                chatId == fragment.salesIQChat?.getChid()
            ) {
                when {
                    // Ending the chat clears every running piece of UI state: message actions, the
                    // timer row, audio recording, the waiting, end-chat and queue timers, the
                    // keyboard, and any open alert dialog. handleChat then redraws the chat and
                    // the list is scrolled to the end.
                    intent.hasExtra("endchat") -> {
                        fragment.chatViewModel.resetMessageActionState()
                        fragment.chatViewHolder.timerLayout.visibility = View.GONE
                        fragment.stopRecording()
                        fragment.resetRecordAudioView()
                        fragment.resetRecordAudioTimer()
                        if (fragment.waitingTimer != null) {
                            fragment.waitingTimer!!.cancel()
                        }
                        if (fragment.endChatTimer != null) {
                            fragment.endChatTimer!!.cancel()
                        }
                        if (fragment.queueTimer != null) {
                            fragment.queueTimer!!.cancel()
                        }
                        LiveChatUtil.hideKeyboard(fragment.chatViewHolder.msgEditText)
                        fragment.handleChat()
                        if (fragment.messagesAdapter != null) fragment.messagesAdapter!!.notifyDataSetChanged()
                        fragment.scrollToBottom()
                        if (fragment.displayedAlertDialog != null) {
                            if (fragment.displayedAlertDialog!!.isShowing) {
                                fragment.displayedAlertDialog!!.dismiss()
                            }
                        }
                    }

                    intent.hasExtra("sentmail") -> {
                        // The boolean value of "sentmail" picks the success or failure toast. The
                        // extra being present is what selected this branch.
                        if (intent.getBooleanExtra("sentmail", false)) {
                            Toast
                                .makeText(
                                    fragment.context,
                                    R.string.livechat_messages_email_success,
                                    Toast.LENGTH_SHORT,
                                ).show()
                        } else {
                            Toast
                                .makeText(
                                    fragment.context,
                                    R.string.livechat_messages_email_failure,
                                    Toast.LENGTH_SHORT,
                                ).show()
                        }
                        fragment.refreshChatList()
                    }

                    intent.hasExtra("StartWaitingTimer") -> {
                        if (fragment.salesIQChat != null) {
                            // The waiting timer starts only when both the chat's start time and
                            // the configured waiting time are above zero. Otherwise, when the chat
                            // cannot show a queue, the queue row is hidden and its timer
                            // cancelled.
                            if (fragment.salesIQChat!!.getWaitingTimerStartTime() > 0 && LiveChatUtil.getChatWaitingTime() > 0) {
                                fragment.handleWaitingTimer(
                                    fragment.salesIQChat!!.getWaitingTimerStartTime(),
                                    LiveChatUtil.getChatWaitingTime(),
                                )
                            } else if (!fragment.salesIQChat!!.canShowQueue()) {
                                fragment.chatViewHolder.queueParent.visibility = View.GONE
                                if (fragment.queueTimer != null) fragment.queueTimer!!.cancel()
                            }
                        }
                        fragment.handleChat()
                    }

                    // One branch serves both flags. The waiting timer is cancelled only for
                    // "EndWaitingTimer", and the banner is shown only for
                    // "show_connected_to_banner" with a non-null "attender_name".
                    intent.hasExtra("EndWaitingTimer") || intent.hasExtra("show_connected_to_banner") -> {
                        if (intent.hasExtra("EndWaitingTimer") && fragment.waitingTimer != null) {
                            fragment.waitingTimer!!.cancel()
                        }
                        fragment.handleChat()
                        if (intent.hasExtra("show_connected_to_banner") && intent.getStringExtra("attender_name").isNotNull()) {
                            fragment.handleConnectedToBannerVisibility(true, intent.getStringExtra("attender_name"))
                        }
                    }

                    else -> {
                        fragment.handleChat()
                    }
                }

                // A translated chat shows a consent dialog. The config value 2 is treated as
                // outbound, which decides both the buttons and whether accepting sends a request.
                if (intent.getBooleanExtra("istranslated", false)) {
                    val lang = intent.getStringExtra("lang")
                    val isOutBoundChat = LiveChatUtil.getGoogleTranslateConsentConfig() == 2
                    var messageStr: SpannableString? = null
                    val textStr = SpannableString(fragment.getString(R.string.livechat_gdpr_googletranslate_concent))
                    val url = fragment.getString(R.string.livechat_gdpr_learnmore)
                    val googleTranslateConsentPolicyUrl = LiveChatUtil.getGoogleTranslateConsentPolicyUrl()
                    // With a policy URL, " learn more" is appended to the consent text. A
                    // tappable, accent-coloured span covers just the appended words. For example,
                    // a 40-character consent text gives a span from 41 to the end, so pos + 1
                    // skips the joining space.
                    if (!TextUtils.isEmpty(googleTranslateConsentPolicyUrl)) {
                        messageStr = SpannableString("$textStr $url")
                        val pos = textStr.length
                        // Opens the translation consent policy page when the "learn more" text is tapped
                        val clickableSpan =
                            object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(googleTranslateConsentPolicyUrl)))
                                }
                            }
                        messageStr.setSpan(
                            clickableSpan,
                            pos + 1,
                            messageStr.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )
                        messageStr.setSpan(
                            ForegroundColorSpan(ResourceUtil.fetchAccentColor(fragment.activity)),
                            pos + 1,
                            messageStr.length,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE,
                        )
                    } else {
                        // Without a policy URL, the plain consent text is shown with no link.
                        messageStr = textStr
                    }

                    // For non-outbound chats, the dialog has only an "okay" button. Its handler
                    // calls acceptTranslationConsent with false, which sends nothing. Outbound
                    // chats get "accept" and "decline", and each sends its own answer.
                    fragment.displayedAlertDialog =
                        MobilistenAlertDialog
                            .display(
                                fragment.activity,
                                fragment.getString(R.string.livechat_gdpr_googletranslate_concent_title),
                                messageStr,
                                if (!isOutBoundChat) {
                                    fragment.getString(
                                        R.string
                                            .livechat_gdpr_chatconsent_okay,
                                    )
                                } else {
                                    fragment.getString(R.string.livechat_gdpr_chatconsent_accept)
                                },
                                DialogInterface.OnClickListener { _, _ ->
                                    acceptTranslationConsent(isOutBoundChat, fragment, lang)
                                },
                                null,
                                if (!isOutBoundChat) {
                                    null
                                } else {
                                    fragment.getString(R.string.livechat_gdpr_chatconsent_decline)
                                },
                                if (!isOutBoundChat) {
                                    null
                                } else {
                                    DialogInterface.OnClickListener { _, _ ->
                                        declineTranslationConsent(fragment, lang)
                                    }
                                },
                                ResourceUtil
                                    .getColorAttribute(
                                        fragment.activity,
                                        R.attr.siq_chillie_red,
                                    ),
                                null,
                                null,
                                false,
                                false,
                                null,
                            )
                }
            } else if (intent.hasExtra("offlinecase")) {
                // Reached only when the held chat does not match chid. The chat is re-read by chid
                // on the current dispatcher, and the fragment redraws from it.
                fragment.salesIQChat = LiveChatUtil.getChat(chatId)
                fragment.handleChat()
            }
        } else if (action.isNotNull() && action == "refreshchatlist") {
            // Refreshes the chat list and the bottom input area.
            fragment.refreshChatList()
            fragment.handleBottomView()
        } else if (action == "appstatus") {
            fragment.handleAppStatus()
        } else if (action == "triggered_chat") {
            // Triggered-chat broadcasts go through four cases in order: a failed acknowledgement,
            // a request to wait, a forced or acknowledged load, and otherwise a load when the held
            // waiting details match.
            val attenderID = intent.getStringExtra("bot_id")
            val attenderName = intent.getStringExtra("bot_name")
            val isIntelligentTrigger = intent.getBooleanExtra("is_intelligent_trigger", false)
            LiveChatUtil.log(
                (
                    "AnnonId 1 ChatFragment received $attenderID " +
                        TriggersHelper.getWaitingChatDetails(fragment.currentConversationId) +
                        " " + intent.extras?.toString()
                ),
            )
            // A failure counts only when its acknowledgement key equals the current conversation
            // id. The pending bot-wait job is then cancelled.
            if (intent.getBooleanExtra("update_as_failed", false) &&
                intent.getStringExtra("acknowledgement_key") == fragment.currentConversationId
            ) {
                fragment.botTriggerWaitingJob?.cancel()
            } else if (intent.getBooleanExtra("has_to_wait", false)) {
                // The bot details are stored under the current conversation id, so a later
                // matching "triggered_chat" broadcast can find them in the final case.
                TriggersHelper.addWaitingChatDetails(
                    fragment.currentConversationId,
                    WaitingChatDetails(attenderID, attenderName, isIntelligentTrigger),
                )
                fragment.waitForTriggerIfNeeded()
            } else if (intent.getBooleanExtra("must_force_load_triggered_chat", false) ||
                !intent.getStringExtra("acknowledgement_key").isNullOrEmpty()
            ) {
                // A non-empty acknowledgement key, or a forced load, loads the triggered chat by
                // that key. When forced without a key, the value passed can be null.
                val acknowledgementKey = intent.getStringExtra("acknowledgement_key")
                fragment.loadTriggeredChat(acknowledgementKey)
            } else {
                // The triggered chat is loaded only when the stored details carry this bot id, or
                // the trigger is intelligent. The stored details are then removed, the wait job
                // cancelled and the input re-enabled at full opacity.
                val waitingChatDetails = TriggersHelper.getWaitingChatDetails(fragment.currentConversationId)
                if (waitingChatDetails?.getAttenderId() == attenderID || isIntelligentTrigger) {
                    TriggersHelper.removeWaitingChatDetails(fragment.currentConversationId)
                    fragment.loadTriggeredChat(fragment.currentConversationId)
                    fragment.botTriggerWaitingJob?.cancel()
                    fragment.chatViewHolder.msgEditText?.isEnabled = true
                    fragment.chatViewHolder.inputParentLayout.alpha = 1.0f
                }
            }
        } else if (action == "validate_conversation_for_deletion") {
            // Runs in the fragment's lifecycleScope, so handleReceive returns without waiting, and
            // the work is tied to the fragment's lifecycle.
            fragment.lifecycleScope.launch {
                fragment.validateConversationForDeletion()
            }
        } else if (action == "show_keyboard_in_chat_window") {
            fragment.showKeyboard()
        } else if (fragment.salesIQChat?.getStatus() == 4) {
            return
        } else if (action == "closeui") {
            // Finishing the activity is wrapped so that any throwable is logged instead of
            // propagated out of the handler.
            try {
                fragment.activity?.finish()
            } catch (e: Throwable) {
                LiveChatUtil.log(e)
            }
        } else if (action == "setTitle") {
            fragment.setTitle()
        } else if (action == "chattimerstart") {
            // Missing or unparsable timer extras become 0 through toLongOrZero and toIntOrZero
            // before the end-chat timer is started.
            val endTimerStartTime = intent.getStringExtra("endtimerstart").toLongOrZero()
            val endTimerTime = intent.getStringExtra("endtimertime").toIntOrZero()
            val chid = intent.getStringExtra("chid")
            fragment.handleEndChatStartTimer(endTimerStartTime, endTimerTime)
            // A follow-up "refreshchat" for the same chid is sent on the "receivelivechat" action.
            // It is skipped when no application manager is available.
            val chatIntent = Intent("receivelivechat")
            chatIntent.putExtra("message", "refreshchat")
            chatIntent.putExtra("chid", chid)
            val manager =
                ZohoLiveChat.getApplicationManager()
                    ?.application
            if (manager != null) {
                LocalBroadcastManager.getInstance(manager).sendBroadcast(chatIntent)
            }
        } else if (action == "endchattimer") {
            // Two cases match this fragment: the current chat id equals "chat_id", or the current
            // conversation id equals "acknowledgement_key". Both hide the timer row, cancel the
            // end-chat timer, reload the chat, restart the timer from it and refresh the list.
            if (fragment.currentChatId != null &&
                fragment.currentChatId == intent.getStringExtra("chat_id")
            ) {
                fragment.chatViewHolder.timerLayout.visibility = View.GONE
                fragment.endChatTimer?.cancel()

                // The chat is reloaded by chat id when it matches "chat_id", and otherwise by the
                // acknowledgement key as a conversation id. If the result is null, the timer
                // values passed below become 0.
                fragment.salesIQChat =
                    if (fragment.currentChatId.isNullOrEmpty().not() &&
                        fragment.currentChatId == intent.getStringExtra("chat_id")
                    ) {
                        withContext(Dispatchers.IO) {
                            LiveChatUtil.getChat(fragment.currentChatId)
                        }
                    } else {
                        LiveChatUtil.getChatFromConvID(intent.getStringExtra("acknowledgement_key"))
                    }

                fragment.handleEndChatStartTimer(
                    fragment.salesIQChat?.getTimerStartTime().toLongOrZero(),
                    fragment.salesIQChat?.getTimerEndTime().toIntOrZero(),
                )
                fragment.refreshChatList()
            } else if (fragment.currentConversationId != null &&
                fragment.currentConversationId == intent.getStringExtra("acknowledgement_key")
            ) {
                fragment.chatViewHolder.timerLayout.visibility = View.GONE
                fragment.endChatTimer?.cancel()
                // Same choice as in the chat-id case. Here the conversation id matched, so the
                // chat-id lookup is used only if "chat_id" also equals the current chat id.
                fragment.salesIQChat =
                    if (fragment.currentChatId.isNullOrEmpty().not() &&
                        fragment.currentChatId == intent.getStringExtra("chat_id")
                    ) {
                        withContext(Dispatchers.IO) {
                            LiveChatUtil.getChat(fragment.currentChatId)
                        }
                    } else {
                        LiveChatUtil.getChatFromConvID(intent.getStringExtra("acknowledgement_key"))
                    }

                fragment.handleEndChatStartTimer(
                    fragment.salesIQChat?.getTimerStartTime().toLongOrZero(),
                    fragment.salesIQChat?.getTimerEndTime().toIntOrZero(),
                )
                fragment.refreshChatList()
            }
        } else if (action == "ontyping") {
            val chid = intent.getStringExtra("chid")
            val isTyping = intent.getBooleanExtra("typing", false)
            // The typing subtitle appears only when chid equals the chat's rchatid and typing is
            // true, and only when the status is neither 4 nor 3. Any other case, including typing
            // false, clears the subtitle.
            if (fragment.salesIQChat.isNotNull() && chid != null &&
                chid == fragment.salesIQChat?.getRchatid() && isTyping &&
                fragment.salesIQChat?.getStatus() != 4 &&
                fragment.salesIQChat?.getStatus() != 3
            ) {
                fragment.toolbar?.setSubTitleWithTypeface(R.string.livechat_messages_operator_typing)
            } else {
                fragment.toolbar?.subtitle = null
            }
        } else if (action == "wmsconnect") {
            // On a connection event, the send button, action buttons, subtitle, chat list and
            // no-internet layout are reset before any sync.
            fragment.setSendInputButtonState(false)
            fragment.setActionButtonState()
            if (fragment.actionBar != null) {
                fragment.actionBar!!.subtitle = null
            }
            fragment.refreshChatList()
            fragment.chatViewHolder.handleNoInternetLayout()
            if (DeviceConfig.isConnectedToInternet()) {
                // The transcript is synced when the chat has a visitor id or has status 7. If
                // salesIQChat is null, both checks fail, so the !! reads below are not reached.
                // Status 7 marks the sync as a scheduled chat, and no loading indicator is shown.
                if (fragment.salesIQChat?.getVisitorid().isNotNull() ||
                    fragment.salesIQChat?.getStatus() == 7
                ) {
                    fragment.chatViewModel.syncMessagesTranscript(
                        fragment.salesIQChat!!.getConvID(),
                        fragment.salesIQChat!!.getVisitorid(),
                        fragment.salesIQChat!!.getChid(),
                        fragment.salesIQChat!!.getRchatid(),
                        isScheduledChat = fragment.salesIQChat?.getStatus() == 7,
                        showLoadingIndicator = false,
                        syncReason = SyncMessagesTranscriptUseCase.MessageSyncType.Reconnection,
                    )
                }
                // The hand-off banner is re-evaluated from the latest messages state, if there is
                // one.
                fragment.chatViewModel.messagesStateFlow.value?.let {
                    fragment.handleHandOffToOperatorBanner(it)
                }
            }
        } else if (action == "networkstatus") {
            // Same sync as "wmsconnect". Here the loading indicator is shown only while the
            // initial transcript call has not yet completed.
            fragment.handleBottomView()
            fragment.chatViewHolder.handleNoInternetLayout()
            if (DeviceConfig.isConnectedToInternet()) {
                if (fragment.salesIQChat?.getVisitorid().isNotNull() ||
                    fragment.salesIQChat?.getStatus() == 7
                ) {
                    fragment.chatViewModel.syncMessagesTranscript(
                        fragment.salesIQChat?.getConvID(),
                        fragment.salesIQChat?.getVisitorid(),
                        fragment.salesIQChat!!.getChid(),
                        fragment.salesIQChat?.getRchatid(),
                        isScheduledChat = fragment.salesIQChat?.getStatus() == 7,
                        showLoadingIndicator = !fragment.chatViewModel.isInitialTranscriptCallCompleted,
                        syncReason = SyncMessagesTranscriptUseCase.MessageSyncType.Reconnection,
                    )
                }
                fragment.chatViewModel.messagesStateFlow.value?.let {
                    fragment.handleHandOffToOperatorBanner(it)
                }
            }
        } else if (action != null && action == "wms_status_change") {
            // Only the no-internet layout reacts to this status change.
            fragment.chatViewHolder.handleNoInternetLayout()
        }
    }

    /**
     * Stateless helpers used by the consent dialog's button listeners. Each reads the visitor id
     * from the fragment when clicked.
     */
    private companion object {
        /**
         * Always sends a negative consent for the visitor and language, whatever the outbound
         * setting.
         */
        fun declineTranslationConsent(
            fragment: ChatFragment,
            lang: String?,
        ) {
            GDPRTranslationConsent(
                fragment.salesIQChat?.getVisitorid(),
                lang,
                false,
            ).request()
        }

        /**
         * Sends a positive consent only for outbound chats. For other chats, the "okay" button
         * leads here and nothing is sent.
         */
        fun acceptTranslationConsent(
            pIsOutBoundChat: Boolean,
            fragment: ChatFragment,
            lang: String?,
        ) {
            if (pIsOutBoundChat) {
                GDPRTranslationConsent(
                    fragment.salesIQChat?.getVisitorid(),
                    lang,
                    true,
                ).request()
            }
        }
    }
}
