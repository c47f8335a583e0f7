// Stand-in for the Zoho SalesIQ SDK's GDPRTranslationConsent (not served): tells the chat server whether the visitor agrees to translated chats; there is no server here, so the request goes nowhere.
package com.zoho.livechat.android.api

class GDPRTranslationConsent(
    private val visitorId: String?,
    private val language: String?,
    private val isAccepted: Boolean,
) {
    fun request() {
    }
}
