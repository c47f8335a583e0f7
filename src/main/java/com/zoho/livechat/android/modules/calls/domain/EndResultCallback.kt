/*
 * Bridges a result callback into a coroutine by resuming the waiting continuation with only the
 * result's data.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.modules.common.ui.result.callbacks.ZohoSalesIQResultCallback
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * The continuation is typed Any?, so callers must cast the resumed value. onComplete may run at
 * most once, because resuming a continuation twice throws.
 */
internal class EndResultCallback<ResultType>(private val continuation: Continuation<Any?>) : ZohoSalesIQResultCallback<ResultType> {
    override fun onComplete(result: SalesIQResult<ResultType>) {
        continuation.resume(result.data)
    }
}
