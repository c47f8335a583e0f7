/*
 * Each invoke creates a new call-initiation use case that uses the calls repository held in
 * ZSIQAVCallHelper.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.modules.calls.domain.usecases.InitiateCallUseCase

internal object InitiateCallUseCaseProvider : () -> InitiateCallUseCase {
    override fun invoke() = InitiateCallUseCase(
        callsRepository = ZSIQAVCallHelper.callsRepository,
    )
}
