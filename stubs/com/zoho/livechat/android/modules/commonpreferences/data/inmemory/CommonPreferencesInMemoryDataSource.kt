// Stand-in for the Zoho SalesIQ SDK's CommonPreferencesInMemoryDataSource (not served): the stored preferences that the SDK keeps parsed in memory.
package com.zoho.livechat.android.modules.commonpreferences.data.inmemory

import com.zoho.livechat.android.modules.core.domain.entities.Channel

class CommonPreferencesInMemoryDataSource private constructor() {

    private var channel: Channel? = null
    private var readReceiptsEnabled: Boolean? = null
    private var messageActionEditEnabled: Boolean? = null
    private var messageActionDeleteEnabled: Boolean? = null

    fun getChannel(): Channel? = channel

    fun setChannel(channel: Channel?) {
        this.channel = channel
    }

    /** Null until the first value is kept. */
    fun isReadReceiptsEnabled(): Boolean? = readReceiptsEnabled

    fun setReadReceiptsEnabled(enabled: Boolean) {
        readReceiptsEnabled = enabled
    }

    fun isMessageActionEditEnabled(): Boolean? = messageActionEditEnabled

    fun setMessageActionEditEnabled(enabled: Boolean) {
        messageActionEditEnabled = enabled
    }

    fun isMessageActionDeleteEnabled(): Boolean? = messageActionDeleteEnabled

    fun setMessageActionDeleteEnabled(enabled: Boolean) {
        messageActionDeleteEnabled = enabled
    }

    companion object {
        private var instance: CommonPreferencesInMemoryDataSource? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): CommonPreferencesInMemoryDataSource =
            instance ?: CommonPreferencesInMemoryDataSource().also { instance = it }
    }
}
