/*
 * Sends three trigger requests to the server and turns each Retrofit response into a
 * SalesIQResponse, so callers never see raw HTTP objects. A single instance comes from
 * getInstance, and the Retrofit service proxy is only built when the first request runs. Each
 * suspend method builds a payload where needed, calls TriggersApiService and then checks four
 * cases in the same order: success with data, success without a body or data, an error status with
 * a parsed error body, and any thrown Throwable. No state beyond the singleton and the lazy
 * service is shared between calls.
 */
package com.zoho.livechat.android.modules.triggers.data.remote

import com.google.gson.JsonObject
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.toError
import com.zoho.livechat.android.modules.triggers.data.remote.entities.TriggerAcknowledgementResponse
import com.zoho.livechat.android.modules.triggers.data.remote.entities.TriggerResponse
import com.zoho.livechat.android.modules.triggers.data.remote.entities.VTSTriggerResponse
import com.zoho.livechat.android.modules.triggers.data.remote.entities.payloads.TriggerAcknowledgePayload
import com.zoho.livechat.android.modules.triggers.data.remote.entities.payloads.TriggerInitiationPayload
import com.zoho.livechat.android.modules.triggers.data.remote.services.TriggersApiService
import extensions.defaultResponse

/**
 * TriggersRemoteDataSource
 * Remote data source for triggers API operations
 */
internal class TriggersRemoteDataSource private constructor() {

    /**
     * The lock covers both the null check and the assignment, so two threads calling getInstance
     * at the same time cannot each create an instance.
     */
    companion object {
        private val lock = Object()

        /**
         * Assigned once under the lock and never cleared, so every later call returns the same
         * object.
         */
        private var instance: TriggersRemoteDataSource? = null

        internal fun getInstance(): TriggersRemoteDataSource {
            return synchronized(lock) {
                instance ?: TriggersRemoteDataSource().also {
                    instance = it
                }
            }
        }
    }

    /**
     * By default Kotlin's lazy is synchronized, so concurrent first requests share one proxy built
     * from DataModule's Retrofit instance.
     */
    private val triggersApiService: TriggersApiService by lazy {
        DataModule.getRetrofitInstance().create(TriggersApiService::class.java)
    }

    /**
     * Initiate a trigger
     */
    suspend fun initiateTrigger(
        screenName: String?,
        appId: String?,
        avuid: String?,
        actionType: String?,
        encryptedVisitorInfo: String?,
        pageTitle: String?,
        language: String?,
        name: String?,
        email: String?,
        phoneNumber: String?,
        customActionName: String?,
        visitorInfo: JsonObject?
    ): SalesIQResponse<TriggerResponse> {
        return try {
            // The fifth and tenth constructor arguments are always null here, so those payload
            // fields are never filled from this method's parameters; screenName and avuid are not
            // in the payload.
            val payload = TriggerInitiationPayload(
                appId,
                actionType,
                encryptedVisitorInfo,
                pageTitle,
                null,
                language,
                name,
                email,
                phoneNumber,
                null,
                customActionName,
                visitorInfo
            )

            // screenName and avuid go to the service call separately from the JSON payload.
            val response = triggersApiService.initiateTrigger(screenName, avuid, payload)

            // Retrofit treats only 2xx codes as successful; other codes take the else branch and
            // are read from errorBody.
            if (response.isSuccessful) {
                val salesIQRestResponse = response.body()
                if (salesIQRestResponse != null) {
                    try {
                        // Only a non-null data field gets the full metadata; the last argument is
                        // network time, for example a request sent at 1000 ms and answered at 1250
                        // ms gives 250.
                        if (salesIQRestResponse.data != null) {
                            SalesIQResponse.success(
                                salesIQRestResponse.data,
                                response.code(),
                                salesIQRestResponse.moreDataAvailable,
                                salesIQRestResponse.syncTime,
                                response.headers().toMap(),
                                response.raw().receivedResponseAtMillis - response.raw().sentRequestAtMillis
                            )
                        } else
                            SalesIQResponse.success(null, response.code())
                    } catch (ex: Throwable) {
                        // If building the success result throws, the response is parsed for a
                        // server error; if none is found, the body's string form becomes the
                        // exception message.
                        val error: SalesIQResponse.Error? = response.toError(DataModule.getGson())
                        error?.let {
                            SalesIQResponse.failure(error, response.code())
                        } ?: SalesIQResponse.failure(Exception(salesIQRestResponse.toString()))
                    }
                } else
                    SalesIQResponse.success(null, response.code())
            } else {
                // With an error body, the parsed error is returned with the HTTP code; with no
                // error body at all, defaultResponse is returned instead.
                response.errorBody()?.let { _ ->
                    val error: SalesIQResponse.Error? = response.toError(DataModule.getGson())
                    error?.let {
                        SalesIQResponse.failure(error, response.code())
                    } ?: SalesIQResponse.failure(Exception(response.errorBody().toString()))
                } ?: SalesIQResponse.defaultResponse()
            }
        } catch (ex: Throwable) {
            // Network, serialization and parsing throwables are all caught here and returned as a
            // failure result instead of propagating.
            SalesIQResponse.failure(ex)
        }
    }

    /**
     * Initiate a VTS trigger
     */
    suspend fun initiateVTSTrigger(
        screenName: String,
        uvid: String
    ): SalesIQResponse<VTSTriggerResponse> {
        // Same response handling as initiateTrigger but with no request body, and both arguments
        // must be non-null.
        return try {
            val response = triggersApiService.initiateVTSTrigger(screenName, uvid)

            if (response.isSuccessful) {
                // A 2xx response with an empty body still counts as success, with null data and
                // only the status code.
                val salesIQRestResponse = response.body()
                if (salesIQRestResponse != null) {
                    try {
                        if (salesIQRestResponse.data != null) {
                            SalesIQResponse.success(
                                salesIQRestResponse.data,
                                response.code(),
                                salesIQRestResponse.moreDataAvailable,
                                salesIQRestResponse.syncTime,
                                response.headers().toMap(),
                                response.raw().receivedResponseAtMillis - response.raw().sentRequestAtMillis
                            )
                        } else
                            SalesIQResponse.success(null, response.code())
                    } catch (ex: Throwable) {
                        // Same fallback as in initiateTrigger: a parsed server error first,
                        // otherwise an Exception built from the body's string form.
                        val error: SalesIQResponse.Error? = response.toError(DataModule.getGson())
                        error?.let {
                            SalesIQResponse.failure(error, response.code())
                        } ?: SalesIQResponse.failure(Exception(salesIQRestResponse.toString()))
                    }
                } else
                    SalesIQResponse.success(null, response.code())
            } else {
                // The unused lambda parameter is implicit here; the result matches the
                // error-status handling in initiateTrigger.
                response.errorBody()?.let {
                    val error: SalesIQResponse.Error? = response.toError(DataModule.getGson())
                    error?.let {
                        SalesIQResponse.failure(error, response.code())
                    } ?: SalesIQResponse.failure(Exception(response.errorBody().toString()))
                } ?: SalesIQResponse.defaultResponse()
            }
        } catch (ex: Throwable) {
            // Any throwable from the call or the response handling becomes a failure result.
            SalesIQResponse.failure(ex)
        }
    }

    /**
     * Update trigger - acknowledge it
     */
    suspend fun updateTrigger(
        screenName: String?,
        avuid: String?,
        botId: String?,
        triggeredId: String?,
        encryptedVisitorInfo: String?
    ): SalesIQResponse<TriggerAcknowledgementResponse> {
        return try {
            // The acknowledgement payload holds only the bot id, the triggered id and the
            // encrypted visitor info, in that constructor order.
            val payload = TriggerAcknowledgePayload(
                botId,
                triggeredId,
                encryptedVisitorInfo
            )

            // As with initiation, screenName and avuid are passed beside the payload and not
            // inside it.
            val response = triggersApiService.updateTrigger(screenName, avuid, payload)

            if (response.isSuccessful) {
                val salesIQRestResponse = response.body()
                if (salesIQRestResponse != null) {
                    try {
                        // The result type is TriggerAcknowledgementResponse, but the branch logic
                        // is identical to the other two methods.
                        if (salesIQRestResponse.data != null) {
                            SalesIQResponse.success(
                                salesIQRestResponse.data,
                                response.code(),
                                salesIQRestResponse.moreDataAvailable,
                                salesIQRestResponse.syncTime,
                                response.headers().toMap(),
                                response.raw().receivedResponseAtMillis - response.raw().sentRequestAtMillis
                            )
                        } else
                            SalesIQResponse.success(null, response.code())
                    } catch (ex: Throwable) {
                        // The error parse uses the same Gson instance from DataModule as the other
                        // methods.
                        val error: SalesIQResponse.Error? = response.toError(DataModule.getGson())
                        error?.let {
                            SalesIQResponse.failure(error, response.code())
                        } ?: SalesIQResponse.failure(Exception(salesIQRestResponse.toString()))
                    }
                } else
                    SalesIQResponse.success(null, response.code())
            } else {
                // For a non-2xx status, the error body decides between a parsed failure and
                // defaultResponse.
                response.errorBody()?.let {
                    val error: SalesIQResponse.Error? = response.toError(DataModule.getGson())
                    error?.let {
                        SalesIQResponse.failure(error, response.code())
                    } ?: SalesIQResponse.failure(Exception(response.errorBody().toString()))
                } ?: SalesIQResponse.defaultResponse()
            }
        } catch (ex: Throwable) {
            // Thrown errors are reported as failure results, so callers must check the result
            // rather than catch exceptions.
            SalesIQResponse.failure(ex)
        }
    }
}
