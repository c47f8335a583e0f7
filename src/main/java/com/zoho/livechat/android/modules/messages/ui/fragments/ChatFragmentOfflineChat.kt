/*
 * Fetches a chat by its temporary id through LiveChatUtil.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.utils.LiveChatUtil

private fun loadOfflineChat(temporaryChatId: String?) = LiveChatUtil.getChat(temporaryChatId)
