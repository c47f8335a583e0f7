/*
 * Fetches a chat by id through LiveChatUtil, passing a nullable id unchanged.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.utils.LiveChatUtil

private fun loadChat(chatId: String?) = LiveChatUtil.getChat(chatId)
