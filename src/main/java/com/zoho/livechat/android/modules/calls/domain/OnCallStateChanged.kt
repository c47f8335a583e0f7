/*
 * Records a new call state and notifies the state-change callbacks, passing no call id.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.zsiqcore.av.model.enumTypes.CallState

internal suspend fun onCallStateChanged(state: CallState) {
    // Callbacks go through the main dispatcher. currentCallState is assigned only after
    // dispatchInMain returns.
    MobilistenCoroutine.dispatchInMain {
        ZSIQAVCallHelper.sendCallStateChangeCallback(callState = state, callId = null)
    }
    ZSIQAVCallHelper.currentCallState = state
}
