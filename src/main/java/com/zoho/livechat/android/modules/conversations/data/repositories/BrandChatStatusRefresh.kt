/*
 * Re-syncs the brand's chat status, then sends an in-app local broadcast telling listeners the app
 * status changed; nothing happens while no screen name is stored.
 */
package com.zoho.livechat.android.modules.conversations.data.repositories

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.livechat.android.modules.brand.domain.entities.BrandComponent

suspend fun ConversationsRepository.refreshBrandChatStatus() {
    if (commonPreferencesLocalDataSource.screenName == null) return
    brandRepository.syncStatus(listOf(BrandComponent.Chat))
    val broadcastIntent = Intent("receivelivechat")
    broadcastIntent.putExtra("message", "appstatus")
    LocalBroadcastManager.getInstance(application).sendBroadcast(broadcastIntent)
}
