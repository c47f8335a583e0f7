/*
 * Holds pending start-chat result callbacks that receive a SalesIQConversation, in one
 * process-wide, thread-safe map keyed by string and created lazily.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.common.ui.result.callbacks.ZohoSalesIQResultCallback
import com.zoho.livechat.android.modules.conversations.models.SalesIQConversation
import java.util.concurrent.ConcurrentHashMap

internal val ConversationsHelperStartChatCallbacks: ConcurrentHashMap<String, ZohoSalesIQResultCallback<SalesIQConversation>> by lazy { ConcurrentHashMap() }
