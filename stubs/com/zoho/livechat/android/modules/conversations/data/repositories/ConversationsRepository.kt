// Stand-in for the Zoho SalesIQ SDK's ConversationsRepository (not served): chat conversations, which live on the SalesIQ server; none is reachable here.
package com.zoho.livechat.android.modules.conversations.data.repositories

import android.app.Application
import com.zoho.livechat.android.modules.brand.data.repositories.BrandRepository
import com.zoho.livechat.android.modules.commonpreferences.data.local.CommonPreferencesLocalDataSource
import com.zoho.livechat.android.modules.messages.data.local.MessagesLocalDataSource
import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository

class ConversationsRepository private constructor(val application: Application) {

    internal val commonPreferencesLocalDataSource get() = CommonPreferencesLocalDataSource.getInstance(application)

    val brandRepository get() = BrandRepository.getInstance(application)

    val messagesLocalDataSource get() = MessagesLocalDataSource.getInstance()

    val messagesRepository get() = MessagesRepository.getInstance(application)

    companion object {
        private var instance: ConversationsRepository? = null

        /** The one repository of this application. */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Application): ConversationsRepository =
            instance ?: ConversationsRepository(context).also { instance = it }
    }
}
