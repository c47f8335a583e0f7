// Stand-in for the Zoho SalesIQ SDK's GetDataFromSharedPreferencesUseCases (not served): reads the SDK's stored preferences.
package com.zoho.livechat.android.modules.commonpreferences.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.data.repositories.CommonPreferencesRepository
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey

class GetDataFromSharedPreferencesUseCases(private val commonPreferencesRepository: CommonPreferencesRepository) {

    fun getString(key: PreferenceKey, defaultValue: String?): String? =
        commonPreferencesRepository.sharedPreferences.getString(key.name, defaultValue)

    fun contains(key: PreferenceKey): SalesIQResult<Boolean> = commonPreferencesRepository.contains(key)
}
