/*
 * Gives static access, usable from Java, to shared preferences through one
 * CommonPreferencesRepository. Reads call the repository and unwrap SalesIQResult.data, falling
 * back to the default for the primitive types. Writes and clearing go through
 * SaveDataToSharedPreferencesUseCases, contains goes through the read use case, and remove calls
 * the repository directly.
 */
package com.zoho.livechat.android.modules.core.ui.helpers

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.data.repositories.CommonPreferencesRepository
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.commonpreferences.domain.usecases.GetDataFromSharedPreferencesUseCases
import com.zoho.livechat.android.modules.commonpreferences.domain.usecases.SaveDataToSharedPreferencesUseCases
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.salesiqembed.ktx.orFalse

internal object SalesIQPreferences {

    /**
     * Built on first use, so MobilistenInitProvider.application() must already be non-null at that
     * point, or the !! throws.
     */
    private val commonPreferencesRepository: CommonPreferencesRepository by lazy {
        CommonPreferencesRepository.getInstance(MobilistenInitProvider.application()!!)
    }
    /**
     * One lazily created read use case, shared by every caller of this object.
     */
    @JvmStatic
    val dataUseCase by lazy { GetDataFromSharedPreferencesUseCases(commonPreferencesRepository) }
    /**
     * The getter builds a new use case on each access, and every one wraps the same repository.
     */
    @JvmStatic
    val saveDataUseCase: SaveDataToSharedPreferencesUseCases
        get() = SaveDataToSharedPreferencesUseCases(commonPreferencesRepository)

    /**
     * JvmOverloads gives Java callers an overload that takes only the key. If the result carries
     * no data, the default is returned, so getBoolean(key) then yields false.
     */
    @JvmStatic
    @JvmOverloads
    fun getBoolean(preferenceKey: PreferenceKey, defaultValue: Boolean = false): Boolean {
        return commonPreferencesRepository.getBoolean(preferenceKey, defaultValue).data ?: defaultValue
    }

    @JvmStatic
    @JvmOverloads
    fun getInt(preferenceKey: PreferenceKey, defaultValue: Int = 0): Int {
        return commonPreferencesRepository.getInt(preferenceKey, defaultValue).data ?: defaultValue
    }

    @JvmStatic
    @JvmOverloads
    fun getLong(preferenceKey: PreferenceKey, defaultValue: Long = 0L): Long {
        return commonPreferencesRepository.getLong(preferenceKey, defaultValue).data ?: defaultValue
    }

    /**
     * Unlike the numeric getters, there is no fallback here: null data gives null even when a
     * defaultValue was passed.
     */
    @JvmStatic
    @JvmOverloads
    fun getString(preferenceKey: PreferenceKey, defaultValue: String? = null): String? {
        return commonPreferencesRepository.getString(preferenceKey, defaultValue).data
    }

    @JvmStatic
    @JvmOverloads
    fun getStringSet(
        preferenceKey: PreferenceKey,
        defaultValue: Set<String>? = null
    ): Set<String>? =
        commonPreferencesRepository.getStringSet(preferenceKey, defaultValue).data

    /**
     * Returns whatever the put call on the fresh use case returns. The other put methods follow
     * the same pattern.
     */
    @JvmStatic
    fun putBoolean(preferenceKey: PreferenceKey, value: Boolean): SaveDataToSharedPreferencesUseCases {
        return saveDataUseCase.putBoolean(preferenceKey, value)
    }

    @JvmStatic
    fun putInt(preferenceKey: PreferenceKey, value: Int): SaveDataToSharedPreferencesUseCases {
        return saveDataUseCase.putInt(preferenceKey, value)
    }

    @JvmStatic
    fun putLong(preferenceKey: PreferenceKey, value: Long): SaveDataToSharedPreferencesUseCases {
        return saveDataUseCase.putLong(preferenceKey, value)
    }

    @JvmStatic
    fun putString(preferenceKey: PreferenceKey, value: String?): SaveDataToSharedPreferencesUseCases {
        return saveDataUseCase.putString(preferenceKey, value)
    }

    @JvmStatic
    fun putStringSet(
        preferenceKey: PreferenceKey,
        value: Set<String>?
    ): SaveDataToSharedPreferencesUseCases =
        saveDataUseCase.putStringSet(preferenceKey, value)

    /**
     * A null result counts as absent through orFalse.
     */
    @JvmStatic
    fun contains(preferenceKey: PreferenceKey): Boolean {
        return dataUseCase.contains(preferenceKey).data.orFalse()
    }

    /**
     * Goes to the repository directly and returns its result unchanged.
     */
    @JvmStatic
    fun remove(preferenceKey: PreferenceKey): SalesIQResult<Unit> {
        return commonPreferencesRepository.remove(preferenceKey)
    }
    /**
     * Clears all encrypted preferences without needing individual keys.
     */
    @JvmStatic
    fun clearEncryptedData(): SalesIQResult<Unit> {
        return saveDataUseCase.clearEncryptedData()
    }
}
