/*
 * Turns an incoming push payload into user-visible effects: a notification, an arrival screen, or
 * updates to shared state channels looked up in StateTree. When the payload carries a notification
 * block, its title, body and image are shown. Otherwise the data map alone decides what happens,
 * keyed by its "type" and "action" strings. Each path reads the application and root builder
 * through AddressFormatter at call time, and casts channel values to the types it expects. Loyalty
 * challenge status is seeded on both paths before anything is displayed.
 */
package notifications

import android.content.Intent
import android.net.Uri
import app.auth.ui.LongValueAction
import app.core2.NotificationController
import keys.OrderChannels
import app.loyalty.ui.LoyaltyInfoMapper
import app.mvi.Channel2
import app.mvi.StateTree
import app.helpdesk.chat.ChatListLambda
import push.PushMessageListener
import ua.com.soltetec.components.orders.accepted.arrived.ArrivedActivity
import ua.com.soltetec.models.NotificationModel
import ua.com.soltetec.models.User
import ua.com.soltetec.models.loyalty.LoyaltyProgramInfo
import ua.com.soltetec.notifications.RemoteMessageAction as NotificationAction
import ua.com.soltetec.notifications.RemoteMessageType as NotificationType
import ui.AddressFormatter
import ze.PushPayload

class PushMessageHandler : PushMessageListener {
    override fun onMessage(remoteMessage: PushPayload) {
        android.util.Log.d("NotificationService", remoteMessage.toString())

        val notification = remoteMessage.notification
        val data = remoteMessage.data

        // The presence of the notification block decides where the shown text comes from: the
        // block's title, body and image here, or the data keys "title", "message" and "image" in
        // the else branch.
        if (notification != null) {
            // Unknown values map to null
            val type = data["type"]?.let {
                try {
                    NotificationType.valueOf(it)
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
            val action = data["action"]?.let {
                try {
                    NotificationAction.valueOf(it)
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
            // Seeding runs before and independently of display, so it still happens if the
            // notification is later skipped for empty text.
            if (type === NotificationType.CLIENT_LOYALTY_PROGRAM_NEW) {
                initChallengeDisplayStatus(data)
            }
            // Order chat ignores the notification block's text and rebuilds the notification from
            // the data map instead.
            if (type === NotificationType.ORDER_CHAT) {
                showOrderChatNotification(data)
            } else {
                showNotification(
                    title = notification.title,
                    message = notification.body,
                    imageUrl = notification.imageUrl,
                    broadcastId = data["broadcastId"],
                    messageId = data["messageId"],
                    notificationType = type,
                    action = action
                )
            }
        } else {
            // Unknown values map to null
            val type = data["type"]?.let {
                try {
                    NotificationType.valueOf(it)
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
            val action = data["action"]?.let {
                try {
                    NotificationAction.valueOf(it)
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
        
            // This promo-code update is separate from the type dispatch below. A payload can
            // trigger both this update and a shown notification.
            if (action === NotificationAction.SHOW_PROMOCODE) {
                val message = data["message"]
                val promoEndTime = data["promoEndTime"]?.toLongOrNull()

                // A missing message, or a promoEndTime that is not numeric, silently skips the
                // update rather than failing.
                if ((message != null) && (promoEndTime != null)) {
                    // The local function only wraps the channel update. It runs once, right after
                    // its declaration.
                    fun initNotificationListPromoCodeList() {
                        StateTree.findByKey(
                            AddressFormatter.application().getRootBuilder(),
                            "STATIC_PREFIX_ROOT_BUILDER_chan_activated_promo_codes_notifications"
                        )
                            .update(ChatListLambda(message, promoEndTime))
                    }
        
                    initNotificationListPromoCodeList()
                }
            }

            if (type == NotificationType.CLIENT_LOYALTY_PROGRAM_NEW) {
                initChallengeDisplayStatus(data)
            }

            // A null type covers both a missing "type" key and an unrecognised value, since
            // valueOf failures were turned into null above.
            when (type) {
                // Messages without a known type are not shown
                null -> {}
                NotificationType.LOCATION_ARRIVED -> {
                    // This cast assumes the user channel always holds a User.
                    val receiverUid = (StateTree.findByKey(
                        AddressFormatter.application().getRootBuilder(),
                        "STATIC_PREFIX_ROOT_BUILDER_chan_user"
                    ).value as User).uid

                    // A missing uid becomes "" so it fails the non-empty check below.
                    val uid = data["uid"].orEmpty()
                    // A missing orderId falls back to 0L, and that value still reaches both the
                    // activity extra and the channel update.
                    val orderId = data["orderId"]?.toLong() ?: 0L
                    // toBoolean yields true only for "true", ignoring case. Any other value, or a
                    // missing key, leaves the alert off.
                    val showArrivedAlert = data["showArrivedAlert"]?.toBoolean() ?: false

                    // The event is acted on only when it targets the signed-in user. Empty ids
                    // never match, even each other.
                    if ((uid.isNotEmpty() && receiverUid.isNotEmpty()) &&
                        receiverUid == uid
                    ) {
                        if (showArrivedAlert) {
                            with(AddressFormatter.application()) {
                                val launchIntent = Intent(applicationContext, ArrivedActivity::class.java)
                                launchIntent.run {
                                    // NEW_TASK is required to start an activity from a
                                    // non-activity context. SINGLE_TOP reuses an instance already
                                    // on top, and NO_HISTORY keeps the screen out of the back
                                    // stack once it is left.
                                    addFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK or
                                            Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                            Intent.FLAG_ACTIVITY_NO_HISTORY
                                    )
                                    putExtra("orderId", orderId)
                                }
                                startActivity(launchIntent)
                            }
                        }
                        // The order channel is updated whenever the uid matches, whether or not
                        // the alert screen was started.
                        StateTree.findByKey(
                            AddressFormatter.application().getRootBuilder(),
                            OrderChannels.STATIC_ARRIVED_TO_CLIENT_ORDER_UPDATER
                        )
                            .update(LongValueAction(orderId, 8))
                            }
                }
                
                NotificationType.ORDER_CHAT -> showOrderChatNotification(data)
                else -> showNotification(
                    title = data["title"],
                    message = data["message"],
                    imageUrl = data["image"]?.let { Uri.parse(it) },
                    broadcastId = data["broadcastId"],
                    messageId = data["messageId"],
                    notificationType = type,
                    action = action
                )
            }
        }
    }
    
    private companion object {
        fun showNotification(
            title: String?,
            message: String?,
            imageUrl: Uri?,
            broadcastId: String?,
            messageId: String?,
            notificationType: NotificationType?,
            action: NotificationAction?
        ) {
            // The notification is shown if either the title or the message has text. A null title
            // is passed through unchanged, while a null message becomes "".
            if (!title.isNullOrEmpty() || !message.isNullOrEmpty()) {
                val notification = NotificationModel.createMessage(
                    title,
                    message ?: "",
                    imageUrl,
                    notificationType,
                    action,
                    broadcastId,
                    messageId
                )
                (AddressFormatter.notificationHandler() as NotificationController).showNotification(notification)
            }
        }
        
        fun showOrderChatNotification(data: Map<String, String>) {
            val title = data["title"] ?: ""
            // Title and message have defaults, but orderId does not: without a numeric orderId
            // nothing is shown.
            val message = data["message"] ?: "New message"
            val orderId = data["orderId"]?.toLongOrNull()
            if (orderId != null) {
                val notification = NotificationModel.createOrderChatMessage(title, message, orderId)
                (AddressFormatter.notificationHandler() as NotificationController).showNotification(notification)
            }
        }
        
        fun initChallengeDisplayStatus(data: Map<String, String>) {
            // Any missing key, or a non-numeric stageId, ends the method without touching state.
            val challengeConfigId = data["challengeConfigId"] ?: return
            val stageIdStr = data["stageId"] ?: return
            val stageId = stageIdStr.toIntOrNull() ?: return

            val loyaltyProgramInfoChannel = StateTree.findByKey(
                AddressFormatter.application().getRootBuilder(),
                "STATIC_PREFIX_ROOT_BUILDER_chan_loyalty_program_info"
            )
            val challengesDisplayStatus =
                (loyaltyProgramInfoChannel.value as LoyaltyProgramInfo).challengesDisplayStatus

            // The map key is the string form of ChallengeId, so lookups depend on that toString
            // staying stable.
            val key = LoyaltyProgramInfo.ChallengeId(challengeConfigId, stageId).toString()
            // Only an absent key is seeded with false, so an existing status survives repeated
            // pushes. The map is copied with toMutableMap before the put, and the copy is sent
            // through update.
            if (challengesDisplayStatus[key] == null) {
                (loyaltyProgramInfoChannel as Channel2<Any>).update(
                    LoyaltyInfoMapper(
                        challengesDisplayStatus.toMutableMap().apply { put(key, false) },
                        0
                    )
                )
            }
        }
    }
}
