/*
 * Supplies a factory for start-chat acknowledgement id lists.
 */
package com.zoho.livechat.android.modules.conversations.ui

/**
 * Each invocation returns a new empty list, since lazy caches only the lambda.
 */
internal val ConversationsHelperStartChatAcknowledgementIds: () -> MutableList<String> by lazy {
    { arrayListOf<String>() }
}
