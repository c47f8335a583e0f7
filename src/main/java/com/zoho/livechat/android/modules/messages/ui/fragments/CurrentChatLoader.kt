package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.loadCurrentChat(fragment: ChatFragment) = LiveChatUtil.getChat(fragment.currentChatId)
