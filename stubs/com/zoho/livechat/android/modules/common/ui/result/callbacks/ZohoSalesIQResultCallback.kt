// Stand-in for the Zoho SalesIQ SDK's public ZohoSalesIQResultCallback (not served): receives the result of an SDK call.
package com.zoho.livechat.android.modules.common.ui.result.callbacks

import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult

fun interface ZohoSalesIQResultCallback<T> {
    fun onComplete(result: SalesIQResult<T>)
}
