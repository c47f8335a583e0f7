// Stand-in for the Zoho SalesIQ SDK's MobilistenInitializerResult (not served): hears whether a Mobilisten module could be loaded.
package com.zoho.salesiq.mobilisten.calls.core.initializers.interfaces

interface MobilistenInitializerResult<T> {
    fun onSuccess(result: T)

    fun onFailure(throwable: Throwable)
}
