// Stand-in for the Zoho SalesIQ SDK's public SalesIQResult (not served): the data of a finished call, or its error.
package com.zoho.livechat.android.modules.common.ui.result.entities

class SalesIQResult<T> private constructor(val data: T?, val error: SalesIQError?) {

    val isSuccess: Boolean
        get() = error == null

    companion object {
        @JvmStatic
        fun <T> success(data: T?): SalesIQResult<T> = SalesIQResult(data, null)

        @JvmStatic
        fun <T> failure(error: SalesIQError): SalesIQResult<T> = SalesIQResult(null, error)
    }
}
