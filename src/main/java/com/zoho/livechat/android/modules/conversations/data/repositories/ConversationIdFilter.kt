/*
 * Keeps a string pair only when its second element is one of the given conversation ids.
 */
package com.zoho.livechat.android.modules.conversations.data.repositories

private class ConversationIdFilter(
    private val availableConversationIds: List<String>,
) : (Pair<String, String>) -> Boolean {
    override fun invoke(pair: Pair<String, String>): Boolean =
        availableConversationIds.contains(pair.second)
}
