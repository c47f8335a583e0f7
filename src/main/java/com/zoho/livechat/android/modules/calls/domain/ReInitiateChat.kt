package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

// Reloads the stored copy of the given chat by its id.
internal suspend fun reInitiateChat(chat: SalesIQChat?): SalesIQChat? =
    LiveChatUtil.getChat(chat?.chid)
