// Stand-in for the Zoho SalesIQ SDK's CommonPreferencesRepository (not served): the SDK's stored preferences; only its one instance is asked for.
package com.zoho.livechat.android.modules.commonpreferences.data.repositories

import android.app.Application

class CommonPreferencesRepository private constructor(val application: Application) {

    companion object {
        private var instance: CommonPreferencesRepository? = null

        /** The one repository of this application. */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Application): CommonPreferencesRepository =
            instance ?: CommonPreferencesRepository(context).also { instance = it }
    }
}
