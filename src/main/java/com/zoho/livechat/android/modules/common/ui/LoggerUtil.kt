/*
 * Records debug information without blocking the caller: logDebugInfo launches a coroutine in the
 * shared application scope that runs the log use case, and returns at once. The repository and use
 * case are built lazily, so the provider's application is first needed when that coroutine runs.
 */
package com.zoho.livechat.android.modules.common.ui

import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.modules.common.data.repositories.CommonRepository
import com.zoho.livechat.android.modules.common.domain.entities.DebugInfoData
import com.zoho.livechat.android.modules.commonpreferences.domain.usecases.LogDebugInfoUseCase
import com.zoho.livechat.android.provider.MobilistenInitProvider
import kotlinx.coroutines.launch

object LoggerUtil {

    private val commonRepository: CommonRepository by lazy {
        CommonRepository.getInstance(MobilistenInitProvider.application()!!)
    }
    private val logDebugInfoUseCase: LogDebugInfoUseCase by lazy {
        LogDebugInfoUseCase(commonRepository)
    }
    /**
     * The getter reads applicationScope again on every access instead of keeping a copy.
     */
    private val appScope
        get() = MobilistenCoroutine.applicationScope

    @JvmStatic
    fun logDebugInfo(debugInfoData: DebugInfoData) {
        appScope.launch {
            logDebugInfoUseCase(debugInfoData)
        }
    }
}
