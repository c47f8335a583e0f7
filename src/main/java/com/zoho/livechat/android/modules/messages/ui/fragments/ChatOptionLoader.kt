package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.loadChatOfSelectedOption(chat: SalesIQChat) = LiveChatUtil.getChat(chat.chid)
