// Stand-in for the Zoho SalesIQ SDK's mapping of its internal SalesIQResult to the public one (not served).
package com.zoho.livechat.android.modules.common.result

import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult as PublicSalesIQResult

/** The public result: the data, or the error with its code (-1 when it has none). */
fun <T> SalesIQResult<T>.toSalesIQResultModel(): PublicSalesIQResult<T> =
    if (isSuccess) PublicSalesIQResult.success(data)
    else PublicSalesIQResult.failure(SalesIQError.DynamicError((error as? SalesIQResult.Error)?.code ?: -1, error?.message))
