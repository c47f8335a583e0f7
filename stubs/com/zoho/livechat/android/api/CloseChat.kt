// Stand-in for the Zoho SalesIQ SDK's CloseChat (not served): asks the SalesIQ server to close a chat; there is no server here, so the callback hears that it failed.
package com.zoho.livechat.android.api

import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError

class CloseChat {
    fun request(conversationId: String, callback: ApiResponseCallback) {
        callback.onError(conversationId, SalesIQError.UnknownError.code, "The SalesIQ server is not reachable")
    }
}
