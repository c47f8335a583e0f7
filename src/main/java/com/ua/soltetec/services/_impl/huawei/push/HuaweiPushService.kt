/*
 * Mirrors the Firebase service for Huawei push, and returns early when the token or the message is
 * null. It differs in two ways: content is built only when a title or body is present, and a null
 * data map is replaced by an empty one.
 */
package com.ua.soltetec.services._impl.huawei.push

import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import com.zoho.salesiqembed.ZohoSalesIQ
import app.core2.MessagingTokenUpdater
import notifications.PushMessageHandler
import ua.com.soltetec.ClientApplication
import app.services.MobileServices
import ze.NotificationContent
import ze.PushPayload

class HuaweiPushService : HmsMessageService() {

    override fun onNewToken(token: String?) {
        token ?: return
        if (MobileServices.analyticsListener != null) {
            ZohoSalesIQ.Notification.enablePush(token, false)
            (ClientApplication.messagingTokenLazy.value as MessagingTokenUpdater).updateToken(token)
        }
    }

    override fun onMessageReceived(hmsRemoteMessage: RemoteMessage?) {
        hmsRemoteMessage ?: return
        if (MobileServices.analyticsListener != null) {
            // For example, a notification with an image but no title or body gives null content,
            // so the handler gets only the data map.
            val notificationContent: NotificationContent? =
                hmsRemoteMessage.notification.takeIf { it?.title != null || it?.body != null }
                    ?.run { NotificationContent(imageUrl, title.orEmpty(), body.orEmpty()) }

            (MobileServices.analyticsListener as PushMessageHandler).onMessage(
                PushPayload(notificationContent, hmsRemoteMessage.dataOfMap.orEmpty())
            )
        }
    }
}
