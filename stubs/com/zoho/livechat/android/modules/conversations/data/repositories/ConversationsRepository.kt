// Stand-in for the Zoho SalesIQ SDK's ConversationsRepository (not served): chat conversations, which live on the SalesIQ server; none is reachable here.
package com.zoho.livechat.android.modules.conversations.data.repositories

import android.app.Application

class ConversationsRepository private constructor(val application: Application) {

    companion object {
        private var instance: ConversationsRepository? = null

        /** The one repository of this application. */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Application): ConversationsRepository =
            instance ?: ConversationsRepository(context).also { instance = it }
    }
}
