// Stand-in for the Zoho SalesIQ SDK's CommonPreferencesRepository (not served): the SDK's stored preferences, kept in this application's shared preferences.
package com.zoho.livechat.android.modules.commonpreferences.data.repositories

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

class CommonPreferencesRepository private constructor(val application: Application) {

    val sharedPreferences: SharedPreferences =
        application.getSharedPreferences("siq_common_preferences", Context.MODE_PRIVATE)

    companion object {
        private var instance: CommonPreferencesRepository? = null

        /** The one repository of this application. */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Application): CommonPreferencesRepository =
            instance ?: CommonPreferencesRepository(context).also { instance = it }
    }
}
