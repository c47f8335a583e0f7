package com.zoho.livechat.android.modules.calls.data.remote.wms

import kotlinx.coroutines.CoroutineScope
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.livechat.android.modules.calls.domain.ZSIQAVCallHelper

/**
 * Loads the operational user's picture and passes it to the call's user data.
 */
internal class InviteDpUpdater(
    private val response: MediaResponse,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // When operationalUser is null, getDp receives a null id.
        val dp = ZSIQAVCallHelper.getDp(response.operationalUser?.id)
        ZSIQAVCallHelper.updateUserData(photourl = dp)
    }
}
