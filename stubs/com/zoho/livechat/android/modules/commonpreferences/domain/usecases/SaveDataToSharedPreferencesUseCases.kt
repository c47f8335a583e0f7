// Stand-in for the Zoho SalesIQ SDK's SaveDataToSharedPreferencesUseCases (not served): writes the SDK's stored preferences.
package com.zoho.livechat.android.modules.commonpreferences.domain.usecases

import android.content.SharedPreferences
import com.zoho.livechat.android.modules.commonpreferences.data.repositories.CommonPreferencesRepository
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey

class SaveDataToSharedPreferencesUseCases(private val commonPreferencesRepository: CommonPreferencesRepository) {

    /** Changes waiting to be written. */
    class Edit(private val editor: SharedPreferences.Editor) {

        /** Writes the changes, at once when [isSynchronous], else in the background. */
        fun apply(isSynchronous: Boolean) {
            if (isSynchronous) editor.commit() else editor.apply()
        }
    }

    fun putString(key: PreferenceKey, value: String?): Edit =
        Edit(commonPreferencesRepository.sharedPreferences.edit().putString(key.name, value))
}
