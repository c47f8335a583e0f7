/*
 * Defines the calls data contract: department lookup, call initiation with a start listener,
 * per-media-id updates of connected state, call actions and media activity, and status checks.
 * Each operation returns a SalesIQResult, and all except getDepartments are suspend functions that
 * need a coroutine caller.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.google.gson.JsonObject
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.livechat.android.modules.calls.domain.entities.CallStatus
import com.zoho.livechat.android.modules.calls.domain.entities.MediaAction
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.zsiqcore.av.listeners.ZSIQAVStartCallListener
import com.zoho.zsiqcore.av.model.enumTypes.CallAction

internal interface BaseCallsRepository {

    fun getDepartments(ignoreCustomApiCache: Boolean): SalesIQResult<List<Channel.Department>>

    suspend fun updateConnectedState(mediaId: String): SalesIQResult<Unit>

    /**
     * Unlike the other updates, this one also takes the conversation id and yields a MediaResponse
     * rather than Unit.
     */
    suspend fun updateAction(conversationId: String, mediaId: String, callAction: CallAction): SalesIQResult<MediaResponse>

    suspend fun initiateCall(conversationId: String, attenderName: String, zsiqavStartCallListener: ZSIQAVStartCallListener): SalesIQResult<Unit>

    suspend fun checkStatus(mediaId: String): SalesIQResult<CallStatus>

    /**
     * The addInfo payload is passed as JsonObject alongside the media action.
     */
    suspend fun updateActivity(mediaId: String, mediaAction: MediaAction, addInfo: JsonObject): SalesIQResult<Unit>

}
