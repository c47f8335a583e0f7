/*
 * Lazily created, thread-safe, string-keyed map like the conversation callback map, except that
 * its callbacks receive a VisitorChat.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.VisitorChat
import com.zoho.livechat.android.modules.common.ui.result.callbacks.ZohoSalesIQResultCallback
import java.util.concurrent.ConcurrentHashMap

internal val ConversationsHelperStartChatLegacyCallbacks: ConcurrentHashMap<String, ZohoSalesIQResultCallback<VisitorChat>> by lazy { ConcurrentHashMap() }
