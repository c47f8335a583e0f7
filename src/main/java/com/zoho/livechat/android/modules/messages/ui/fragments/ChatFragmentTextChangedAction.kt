/*
 * Asks LDChatConfig to connect to WMS when the text changes.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.config.LDChatConfig

@JvmSynthetic
internal suspend fun connectOnTextChanged() {
    LDChatConfig.connectToWMS()
}
