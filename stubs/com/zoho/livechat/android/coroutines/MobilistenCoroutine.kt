// Stand-in for the Zoho SalesIQ SDK's MobilistenCoroutine (not served): the SDK's application-wide coroutine scopes and locks.
package com.zoho.livechat.android.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

object MobilistenCoroutine {
    @JvmStatic
    val applicationScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmStatic
    val applicationMainScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** Runs the block on the main thread. */
    @JvmStatic
    fun dispatchInMain(block: suspend CoroutineScope.() -> Unit) {
        applicationMainScope.launch(block = block)
    }

    /** Locks shared by the SDK's parts. */
    object MutexLock {
        @JvmStatic
        val conversationAndMessage = Mutex()
    }
}
