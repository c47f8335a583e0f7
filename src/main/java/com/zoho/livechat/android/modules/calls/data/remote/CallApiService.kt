/*
 * Declares the Retrofit suspend calls for a visitor's media sessions: create one, update its
 * action, read its status and report activity. Each call fills the screen name and any media id
 * into its URL path, and each result is a Retrofit Response wrapping a SalesIQRestResponse.
 * Callers build and encode each request body themselves.
 */
package com.zoho.livechat.android.modules.calls.data.remote

import com.zoho.livechat.android.modules.calls.data.model.CheckStatusResponse
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.POST
import retrofit2.http.Path

interface CallApiService {
    /**
     * Retrofit rejects a null path value, so a null screenName fails before any request is sent.
     */
    @POST("visitor/v3/{screen_name}/media")
    suspend fun media(
        @Path(value = "screen_name") screenName: String?,
        @Body body: RequestBody
    ): Response<SalesIQRestResponse<MediaResponse?>>

    @PUT("visitor/v3/{screen_name}/media/{media_id}")
    suspend fun updateAction(
        @Path(value = "screen_name") screenName: String?,
        @Path(value = "media_id") mediaId: String?,
        @Body body: RequestBody
    ): Response<SalesIQRestResponse<MediaResponse?>>

    /**
     * Takes no body, so it can be called repeatedly to read the current status of the same media
     * id.
     */
    @GET("visitor/v3/{screen_name}/media/{media_id}/status")
    suspend fun status(
        @Path(value = "screen_name") screenName: String?,
        @Path(value = "media_id") mediaId: String?,
    ): Response<SalesIQRestResponse<CheckStatusResponse?>>

    /**
     * Uses the v2 stats path rather than the v3 media paths, and its response carries no data
     * beyond the envelope.
     */
    @POST("visitor/v2/{screen_name}/stats/{media_id}/media/activity")
    suspend fun updateActivity(
        @Path(value = "screen_name") screenName: String?,
        @Path(value = "media_id") mediaId: String?,
        @Body body: RequestBody
    ): Response<SalesIQRestResponse<Unit?>>

}
