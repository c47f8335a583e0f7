package com.ua.soltetec.services._impl.google.push

import android.net.Uri
import android.os.Bundle
import androidx.collection.ArrayMap
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.zoho.salesiqembed.ZohoSalesIQ
import app.core2.MessagingTokenUpdater
import j8.RemoteNotification
import notifications.PushMessageHandler
import n2.RemoteMessageParser
import ua.com.soltetec.ClientApplication
import app.services.MobileServices
import ze.NotificationContent
import ze.PushPayload

class FirebasePushService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        // Tokens arriving before MobileServices.analyticsListener is set are ignored, not queued.
        if (MobileServices.analyticsListener != null) {
            ZohoSalesIQ.Notification.enablePush(token, false)
            (ClientApplication.messagingTokenLazy.value as MessagingTokenUpdater).updateToken(token)
        }
    }

    override fun onMessageReceived(gmsRemoteMessage: RemoteMessage) {
        // Messages arriving before MobileServices.analyticsListener is set are dropped.
        if (MobileServices.analyticsListener != null) {
            if (gmsRemoteMessage.c == null && RemoteMessageParser.isNotification(gmsRemoteMessage.a)) {
                gmsRemoteMessage.c = RemoteNotification(RemoteMessageParser(gmsRemoteMessage.a))
            }
            val info = gmsRemoteMessage.c
            // Missing title or body becomes an empty string and a missing image becomes null. With
            // no notification part, the content is null.
            val notificationContent: NotificationContent? = when {
                info != null -> NotificationContent(info.imageUrl?.let { Uri.parse(it) }, info.title.orEmpty(), info.body.orEmpty())
                else -> null
            }

            // Keeps only String values and drops transport keys. For example, "google.sent_time"
            // is skipped while "order_id" is kept.
            if (gmsRemoteMessage.b == null) {
                val dataMap = ArrayMap<String, String>()
                val bundle: Bundle = gmsRemoteMessage.a
                for (key in bundle.keySet()) {
                    bundle.get(key)?.let {
                        if (it is String
                            && !key.startsWith("google.")
                            && !key.startsWith("gcm.")
                            && !key.equals("from")
                            && !key.equals("message_type")
                            && !key.equals("collapse_key")
                        ) {
                            dataMap[key] = it
                        }
                    }
                }
                // The map is stored before the handler call, so the !! read below never sees null.
                gmsRemoteMessage.b = dataMap
            }

            (MobileServices.analyticsListener as PushMessageHandler).onMessageReceived(
                PushPayload(notificationContent, gmsRemoteMessage.b!!)
            )
        }
    }
}
