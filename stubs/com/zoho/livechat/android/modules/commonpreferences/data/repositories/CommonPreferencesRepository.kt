// Stand-in for the Zoho SalesIQ SDK's CommonPreferencesRepository (not served): the SDK's stored preferences, kept in this application's shared preferences.
package com.zoho.livechat.android.modules.commonpreferences.data.repositories

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.result.toSalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey

class CommonPreferencesRepository private constructor(val application: Application) {

    val sharedPreferences: SharedPreferences =
        application.getSharedPreferences("siq_common_preferences", Context.MODE_PRIVATE)

    fun getBoolean(key: PreferenceKey, defaultValue: Boolean): SalesIQResult<Boolean> =
        runCatching { sharedPreferences.getBoolean(key.name, defaultValue) }.toSalesIQResult()

    fun getInt(key: PreferenceKey, defaultValue: Int): SalesIQResult<Int> =
        runCatching { sharedPreferences.getInt(key.name, defaultValue) }.toSalesIQResult()

    fun getLong(key: PreferenceKey, defaultValue: Long): SalesIQResult<Long> =
        runCatching { sharedPreferences.getLong(key.name, defaultValue) }.toSalesIQResult()

    fun getString(key: PreferenceKey, defaultValue: String?): SalesIQResult<String> =
        runCatching { sharedPreferences.getString(key.name, defaultValue) }.toSalesIQResult()

    fun getStringSet(key: PreferenceKey, defaultValue: Set<String>?): SalesIQResult<Set<String>> =
        runCatching { sharedPreferences.getStringSet(key.name, defaultValue) }.toSalesIQResult()

    fun contains(key: PreferenceKey): SalesIQResult<Boolean> =
        runCatching { sharedPreferences.contains(key.name) }.toSalesIQResult()

    fun remove(key: PreferenceKey): SalesIQResult<Unit> =
        runCatching { sharedPreferences.edit().remove(key.name).apply() }.toSalesIQResult()

    companion object {
        private var instance: CommonPreferencesRepository? = null

        /** The one repository of this application. */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Application): CommonPreferencesRepository =
            instance ?: CommonPreferencesRepository(context).also { instance = it }
    }
}
