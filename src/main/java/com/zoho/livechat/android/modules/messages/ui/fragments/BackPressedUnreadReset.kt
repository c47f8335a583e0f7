package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

internal suspend fun CoroutineScope.resetUnreadOnBackPressed(
    badgeCount: Ref.IntRef,
    fragment: ChatFragment
) {
    badgeCount.element = ZohoLiveChat.Notification.getBadgeCount()
    if (!LiveChatUtil.requireChatGDPRConsent()) {
        fragment.chatViewModel.updateUnreadCount(fragment.salesIQChat!!.chid, 0)
    }
}
