/*
 * Runs a suspending block under the shared conversation-and-message mutex, so it never overlaps
 * other code holding that lock.
 */
package com.zoho.livechat.android.modules.calls.data.remote.wms

import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import kotlinx.coroutines.CoroutineScope

/**
 * Executes a block within the conversationAndMessage mutex lock.
 */
suspend fun CoroutineScope.launchInConversationAndMessageMutex(block: suspend CoroutineScope.() -> Unit) {
    val mutex = MobilistenCoroutine.MutexLock.conversationAndMessage
    mutex.lock(null)
    try {
        block()
    } finally {
        // Unlocks in finally so a throwing block cannot leave the mutex held.
        mutex.unlock(null)
    }
}
