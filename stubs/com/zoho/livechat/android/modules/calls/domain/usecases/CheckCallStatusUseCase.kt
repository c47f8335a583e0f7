// Stand-in for the Zoho SalesIQ SDK's CheckCallStatusUseCase (not served): asks the SalesIQ server how a call stands.
package com.zoho.livechat.android.modules.calls.domain.usecases

import com.zoho.livechat.android.modules.calls.data.repositories.CallsRepository
import com.zoho.livechat.android.modules.calls.domain.entities.CallStatus
import com.zoho.livechat.android.modules.common.result.SalesIQResult

class CheckCallStatusUseCase(private val callsRepository: CallsRepository) {
    suspend operator fun invoke(mediaId: String): SalesIQResult<CallStatus> = callsRepository.checkStatus(mediaId)
}
