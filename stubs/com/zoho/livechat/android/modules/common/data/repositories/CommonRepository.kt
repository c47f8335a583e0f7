// Stand-in for the Zoho SalesIQ SDK's CommonRepository (not served): the SalesIQ server's common requests, which live on the SalesIQ server; none is reachable here.
package com.zoho.livechat.android.modules.common.data.repositories

import android.app.Application

class CommonRepository private constructor(val application: Application) {

    companion object {
        private var instance: CommonRepository? = null

        /** The one repository of this application. */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Application): CommonRepository =
            instance ?: CommonRepository(context).also { instance = it }
    }
}
