// Stand-in for the Zoho SalesIQ SDK's MessagesRepository (not served): chat messages, which live on the SalesIQ server; none is reachable here.
package com.zoho.livechat.android.modules.messages.data.repository

import android.app.Application

class MessagesRepository private constructor(val application: Application) {

    companion object {
        private var instance: MessagesRepository? = null

        /** The one repository of this application. */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Application): MessagesRepository =
            instance ?: MessagesRepository(context).also { instance = it }
    }
}
