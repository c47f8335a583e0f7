/*
 * Each invoke returns a new empty mutable list for callbacks that take a call state and action, so
 * no two invokes share a list.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.zsiqcore.av.model.enumTypes.CallAction
import com.zoho.zsiqcore.av.model.enumTypes.CallState

internal object CallStateChangeCallbacksProvider : () -> List<((CallState, CallAction) -> Unit)> {
    override fun invoke() = arrayListOf<((CallState, CallAction) -> Unit)>()
}
