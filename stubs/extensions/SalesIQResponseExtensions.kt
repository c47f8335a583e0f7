// Stand-in for the Zoho SalesIQ SDK's response helpers (package extensions, not served).
package extensions

import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse

/** The failure that a call gives when the server answers an error without a body. */
fun <T> SalesIQResponse.Companion.defaultResponse(): SalesIQResponse<T> =
    SalesIQResponse.failure(Exception("Something went wrong"))
