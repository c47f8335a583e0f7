/*
 * Passes Firebase token refreshes and incoming messages on to the chat SDK and the app, but only
 * while MobileServices.analyticsListener is set; otherwise both callbacks do nothing. A new token
 * goes first to ZohoSalesIQ and then to the MessagingTokenUpdater. A message becomes a PushPayload
 * and goes to the listener, cast to PushMessageHandler.
 */
package com.ua.soltetec.services._impl.google.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.zoho.salesiqembed.ZohoSalesIQ
import app.core2.MessagingTokenUpdater
import notifications.PushMessageHandler
import ua.com.soltetec.ClientApplication
import app.services.MobileServices
import ze.NotificationContent
import ze.PushPayload

class FirebasePushService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        if (MobileServices.analyticsListener != null) {
            ZohoSalesIQ.Notification.enablePush(token, false)
            (ClientApplication.messagingTokenLazy.value as MessagingTokenUpdater).updateToken(token)
        }
    }

    override fun onMessageReceived(gmsRemoteMessage: RemoteMessage) {
        if (MobileServices.analyticsListener != null) {
            val info = gmsRemoteMessage.notification
            val notificationContent: NotificationContent? = when {
                // A notification block whose title or body is null still yields content, with
                // empty strings for those fields; content is null only when the message has no
                // notification block.
                info != null -> NotificationContent(info.imageUrl, info.title.orEmpty(), info.body.orEmpty())
                else -> null
            }

            // The data keeps only String values and drops transport keys. For example,
            // "google.sent_time" is skipped while "order_id" is kept.
            (MobileServices.analyticsListener as PushMessageHandler).onMessage(
                PushPayload(notificationContent, gmsRemoteMessage.data)
            )
        }
    }
}
