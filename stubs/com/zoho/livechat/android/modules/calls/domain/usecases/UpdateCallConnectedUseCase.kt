// Stand-in for the Zoho SalesIQ SDK's UpdateCallConnectedUseCase (not served): tells the SalesIQ server that a call is connected.
package com.zoho.livechat.android.modules.calls.domain.usecases

import com.zoho.livechat.android.modules.calls.data.repositories.CallsRepository
import com.zoho.livechat.android.modules.common.result.SalesIQResult

class UpdateCallConnectedUseCase(private val callsRepository: CallsRepository) {
    suspend operator fun invoke(mediaId: String): SalesIQResult<Unit> = callsRepository.updateConnectedState(mediaId)
}
