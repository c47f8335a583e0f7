// Stand-in for the Zoho SalesIQ SDK's MobilistenCallsApisHelper (not served): the call state that the SDK's public calls API reports.
package com.zoho.livechat.android.modules.calls.domain.api.impl

import com.zoho.zsiqcore.av.model.enumTypes.CallAction
import com.zoho.zsiqcore.av.model.enumTypes.CallState

object MobilistenCallsApisHelper {

    var callState: CallState = CallState.NONE
        private set

    /** The action that brought the last change, if one did. */
    var callAction: CallAction? = null
        private set

    fun updateCallStateChange(callState: CallState?, callAction: CallAction?) {
        callState?.let { this.callState = it }
        this.callAction = callAction
    }
}
