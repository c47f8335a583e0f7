/*
 * Gives Java callers static access to form and channel data. It lazily builds the brand and
 * common-preferences repositories, and the use cases over them, from the Application supplied by
 * MobilistenInitProvider on first use. Clearing and syncing forms run as coroutines on the
 * application scope and report back through an optional callback. The getters run synchronously
 * and unwrap the data of each use case result.
 */
package com.zoho.livechat.android.modules.common.ui.utils

import android.app.Application
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.modules.brand.data.repositories.BrandRepository
import com.zoho.livechat.android.modules.brand.domain.usecases.ClearFormUseCase
import com.zoho.livechat.android.modules.brand.domain.usecases.GetCurrentFormMessageUseCase
import com.zoho.livechat.android.modules.brand.domain.usecases.GetFormUseCase
import com.zoho.livechat.android.modules.brand.domain.usecases.GetIsFormEmptyUseCase
import com.zoho.livechat.android.modules.brand.domain.usecases.GetIsFormSyncedUseCase
import com.zoho.livechat.android.modules.brand.domain.usecases.SyncFormUseCase
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.commonpreferences.data.repositories.CommonPreferencesRepository
import com.zoho.livechat.android.modules.commonpreferences.domain.usecases.GetChannelDataUseCase
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.salesiqembed.ktx.orFalse
import com.zoho.salesiqembed.ktx.orTrue
import kotlinx.coroutines.launch

internal object CommonUtil {
    /**
     * The !! throws on the first access to any repository or use case if the provider has no
     * application yet, because every lazy below depends on this one.
     */
    private val application: Application by lazy { MobilistenInitProvider.application()!! }
    internal val brandRepository by lazy { BrandRepository.getInstance(application) }
    internal val commonPreferencesRepository by lazy { CommonPreferencesRepository.getInstance(application) }

    private val getChannelDataUseCase by lazy { GetChannelDataUseCase(commonPreferencesRepository) }
    private val syncFormUseCase by lazy { SyncFormUseCase(brandRepository) }
    private val clearFormUseCase by lazy { ClearFormUseCase(brandRepository) }
    private val getFormUseCase by lazy { GetFormUseCase(brandRepository) }
    private val getCurrentFormMessageUseCase by lazy { GetCurrentFormMessageUseCase(brandRepository) }
    private val getIsFormSyncedUseCase by lazy { GetIsFormSyncedUseCase(brandRepository) }
    private val getIsFormEmptyUseCase by lazy { GetIsFormEmptyUseCase(brandRepository) }

    /**
     * This is a getter with no backing field, so each launch uses whatever scope
     * MobilistenCoroutine holds at call time rather than one captured once.
     */
    private val appScope get() = MobilistenCoroutine.applicationScope

    @JvmStatic
    @JvmOverloads
    fun clearCurrentFormMessage(onComplete: (() -> Unit)? = null) {
        // The call returns at once, and onComplete runs inside the coroutine only after
        // currentMessage() returns.
        appScope.launch {
            clearFormUseCase.currentMessage()
            onComplete?.invoke()
        }
    }

    @JvmStatic
    @JvmOverloads
    fun syncForms(clearContext: Boolean = false, appStatus: AppStatus, onComplete: (() -> Unit)? = null) {
        appScope.launch {
            syncFormUseCase.invoke(clearContext, null, appStatus)
            onComplete?.invoke()
        }
    }

    /**
     * If the use case returns null data this yields null; a non-null value of another type would
     * throw ClassCastException.
     */
    val channel: Channel?
        @JvmStatic get() = getChannelDataUseCase().data as Channel?

    @JvmStatic
    val currentFormMessage: Form.Message?
        get() = getCurrentFormMessageUseCase().data as Form.Message?

    @JvmStatic
    fun getForm(appStatus: AppStatus): Form? = getFormUseCase(appStatus).data as Form?

    @JvmStatic
    fun isFormEmpty(appStatus: AppStatus, acknowledgementKey: String?, departmentId: String?, isTriggeredChat: Boolean) =
        getIsFormEmptyUseCase(appStatus, acknowledgementKey, departmentId, isTriggeredChat).data.orTrue()

    /**
     * This runs on the caller's thread. A call made right after syncForms may therefore observe
     * state from before that launched sync finishes.
     */
    @JvmStatic
    fun isFormSynced(appStatus: AppStatus) = getIsFormSyncedUseCase(appStatus).data.orFalse()
}
