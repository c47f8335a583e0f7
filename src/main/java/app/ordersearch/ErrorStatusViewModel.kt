/*
 * Groups resource ids, colours and text arguments for one error status display.
 */
package app.ordersearch

import app.session2.StringArgs

data class ErrorStatusViewModel(
    val title: Int,
    val iconResId: Int,
    val statusText: StringArgs,
    val statusTextColor: Int,
    val statusBgColor: Int
)
