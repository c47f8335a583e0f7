// Stand-in for the Zoho SalesIQ SDK's InitiateCallUseCase (not served): starts a call on the SalesIQ server.
package com.zoho.livechat.android.modules.calls.domain.usecases

import com.zoho.livechat.android.modules.calls.data.repositories.CallsRepository
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.zsiqcore.av.listeners.ZSIQAVStartCallListener

class InitiateCallUseCase(private val callsRepository: CallsRepository) {

    /** Without a start listener from the RTC SDK there is no call to start. */
    suspend operator fun invoke(conversationId: String, attenderName: String?, startCallListener: ZSIQAVStartCallListener?): SalesIQResult<Unit> =
        if (startCallListener == null) {
            SalesIQResult.failure(SalesIQResult.Error("The call was not readied"))
        } else {
            callsRepository.initiateCall(conversationId, attenderName ?: "", startCallListener)
        }
}
