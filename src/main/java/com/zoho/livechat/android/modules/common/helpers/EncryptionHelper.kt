/*
 * Supplies a database encryption passphrase that stays the same across calls. getDatabasePassword
 * reads the stored value through the read use case, generates a new one only when nothing usable
 * is stored, and writes the result back through the save use case. All fields are built once, on
 * first access to the object, from MobilistenInitProvider's application, so that application must
 * be non-null by then.
 */
package com.zoho.livechat.android.modules.common.helpers

import android.app.Application
import android.util.Base64
import com.zoho.livechat.android.modules.commonpreferences.data.repositories.CommonPreferencesRepository
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.commonpreferences.domain.usecases.GetDataFromSharedPreferencesUseCases
import com.zoho.livechat.android.modules.commonpreferences.domain.usecases.SaveDataToSharedPreferencesUseCases
import com.zoho.livechat.android.provider.MobilistenInitProvider
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import javax.crypto.KeyGenerator

object EncryptionHelper {

    private val context: Application = MobilistenInitProvider.application()!!
    private val commonPreferencesRepository = CommonPreferencesRepository.getInstance(context)
    private val saveDataToSharedPreferencesUseCases = SaveDataToSharedPreferencesUseCases(commonPreferencesRepository)

    private val getDataFromSharedPreferencesUseCase = GetDataFromSharedPreferencesUseCases(commonPreferencesRepository)

    @Throws(NoSuchAlgorithmException::class)
    private fun generateDatabasePassword(): String {
        val secureRandom = SecureRandom.getInstanceStrong()
        val keyGenerator = KeyGenerator.getInstance("AES")
        // A 256-bit key is 32 bytes, which Base64 with NO_WRAP encodes as a single 44-character
        // string with no line break.
        keyGenerator.init(256, secureRandom)
        val key = keyGenerator.generateKey()
        return Base64.encodeToString(key.encoded, Base64.NO_WRAP)
    }

    @JvmStatic
    @Throws(NoSuchAlgorithmException::class)
    fun getDatabasePassword(): String {
        var passPhrase = getDataFromSharedPreferencesUseCase.getString(PreferenceKey.DatabaseEncryptionPassPhrase, null)
        // A null and an empty stored value both lead to generation, so an empty passphrase is
        // never returned.
        if(passPhrase.isNullOrEmpty()){
            passPhrase = generateDatabasePassword()
        }
        // Runs on every call, so an unchanged stored value is written back too.
        saveDatabasePassword(passPhrase)
        return passPhrase
    }

    private fun saveDatabasePassword(passPhrase: String){
        saveDataToSharedPreferencesUseCases.putString(PreferenceKey.DatabaseEncryptionPassPhrase, passPhrase).apply(true)
    }
}
