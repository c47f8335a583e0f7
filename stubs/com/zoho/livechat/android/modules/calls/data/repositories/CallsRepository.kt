// Stand-in for the Zoho SalesIQ SDK's CallsRepository (not served): audio and video calls need the SalesIQ server, which is not reachable here, so every call step fails.
package com.zoho.livechat.android.modules.calls.data.repositories

import com.google.gson.JsonObject
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.livechat.android.modules.calls.domain.BaseCallsRepository
import com.zoho.livechat.android.modules.calls.domain.entities.CallStatus
import com.zoho.livechat.android.modules.calls.domain.entities.MediaAction
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.zsiqcore.av.listeners.ZSIQAVStartCallListener
import com.zoho.zsiqcore.av.model.enumTypes.CallAction

class CallsRepository private constructor() : BaseCallsRepository {

    private fun <T> unreachable(): SalesIQResult<T> =
        SalesIQResult.failure(SalesIQResult.Error("The SalesIQ server is not reachable"))

    override fun getDepartments(ignoreCustomApiCache: Boolean): SalesIQResult<List<Channel.Department>> = unreachable()

    override suspend fun updateConnectedState(mediaId: String): SalesIQResult<Unit> = unreachable()

    override suspend fun updateAction(conversationId: String, mediaId: String, callAction: CallAction): SalesIQResult<MediaResponse> = unreachable()

    override suspend fun initiateCall(conversationId: String, attenderName: String, zsiqavStartCallListener: ZSIQAVStartCallListener): SalesIQResult<Unit> = unreachable()

    override suspend fun checkStatus(mediaId: String): SalesIQResult<CallStatus> = unreachable()

    override suspend fun updateActivity(mediaId: String, mediaAction: MediaAction, addInfo: JsonObject): SalesIQResult<Unit> = unreachable()

    companion object {
        private val instance = CallsRepository()

        @JvmStatic
        fun getInstance(): CallsRepository = instance
    }
}
