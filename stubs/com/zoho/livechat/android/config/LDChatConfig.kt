// Stand-in for the Zoho SalesIQ SDK's LDChatConfig (not served): the clock the SDK stamps messages with; the chat socket connects nowhere.
package com.zoho.livechat.android.config

object LDChatConfig {

    /** This device's time in milliseconds; there is no server to ask. */
    @JvmStatic
    fun getServerTime(): Long = System.currentTimeMillis()

    /** There is no SalesIQ messaging server here, so nothing connects. */
    @JvmStatic
    fun connectToWMS() {
    }
}
