// Stand-in for the Zoho SalesIQ SDK's ApiResponseCallback (not served): told how a call to the SalesIQ server ended.
package com.zoho.livechat.android.api

interface ApiResponseCallback {
    fun onSuccess()

    fun onError(chatId: String?, errorCode: Int, errorMessage: String?)

    /** Called after onSuccess or onError. */
    fun onComplete()
}
