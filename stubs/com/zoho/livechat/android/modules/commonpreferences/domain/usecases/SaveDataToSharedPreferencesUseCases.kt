// Stand-in for the Zoho SalesIQ SDK's SaveDataToSharedPreferencesUseCases (not served): writes the SDK's stored preferences.
package com.zoho.livechat.android.modules.commonpreferences.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.result.toSalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.data.repositories.CommonPreferencesRepository
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey

/** Collects changes until [apply] writes them. */
class SaveDataToSharedPreferencesUseCases(private val commonPreferencesRepository: CommonPreferencesRepository) {

    private val editor = commonPreferencesRepository.sharedPreferences.edit()

    fun putBoolean(key: PreferenceKey, value: Boolean) = apply { editor.putBoolean(key.name, value) }

    fun putInt(key: PreferenceKey, value: Int) = apply { editor.putInt(key.name, value) }

    fun putLong(key: PreferenceKey, value: Long) = apply { editor.putLong(key.name, value) }

    fun putString(key: PreferenceKey, value: String?) = apply { editor.putString(key.name, value) }

    fun putStringSet(key: PreferenceKey, value: Set<String>?) = apply { editor.putStringSet(key.name, value) }

    /** Writes the changes, at once when [isSynchronous], else in the background. */
    fun apply(isSynchronous: Boolean) {
        if (isSynchronous) editor.commit() else editor.apply()
    }

    /** Removes every stored preference of the SDK. */
    fun clearEncryptedData(): SalesIQResult<Unit> =
        runCatching { commonPreferencesRepository.sharedPreferences.edit().clear().apply() }.toSalesIQResult()
}
