// Stand-in for the Zoho SalesIQ SDK's UpdateCallActionUseCase (not served): tells the SalesIQ server what the visitor did to a call.
package com.zoho.livechat.android.modules.calls.domain.usecases

import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.livechat.android.modules.calls.data.repositories.CallsRepository
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.zsiqcore.av.model.enumTypes.CallAction

class UpdateCallActionUseCase(private val callsRepository: CallsRepository) {
    /** Without the call's conversation there is nothing to tell. */
    suspend operator fun invoke(callAction: CallAction, conversationId: String?, mediaId: String): SalesIQResult<MediaResponse> =
        if (conversationId == null) {
            SalesIQResult.failure(SalesIQResult.Error("No conversation for the call"))
        } else {
            callsRepository.updateAction(conversationId, mediaId, callAction)
        }
}
