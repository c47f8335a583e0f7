// Stand-in for the Zoho SalesIQ SDK's result mapper (not served): turns a Kotlin Result into a SalesIQResult.
package com.zoho.livechat.android.modules.common.result

fun <T> Result<T?>.toSalesIQResult(): SalesIQResult<T> =
    fold({ SalesIQResult.success<T>(it) }, { SalesIQResult.failure(it) })
