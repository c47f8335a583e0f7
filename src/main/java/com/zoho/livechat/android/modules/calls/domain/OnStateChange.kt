/*
 * A suspending entry point that forwards a call state change to MobilistenCallsApisHelper, with
 * null as the second argument.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.modules.calls.domain.api.impl.MobilistenCallsApisHelper
import com.zoho.zsiqcore.av.model.enumTypes.CallState

internal suspend fun onStateChange(callState: CallState) {
    MobilistenCallsApisHelper.updateCallStateChange(callState, null)
}
