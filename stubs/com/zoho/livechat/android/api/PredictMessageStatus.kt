// Stand-in for the Zoho SalesIQ SDK's PredictMessageStatus (not served): tells the chat server what the visitor is typing; there is no server here, so the request goes nowhere.
package com.zoho.livechat.android.api

class PredictMessageStatus(
    private val visitorId: String?,
    private val text: String?,
    private val sid: String?,
    private val chatId: String?,
) {
    fun request() {
    }
}
