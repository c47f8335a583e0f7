/*
 * Suspend callback bound to one chat fragment and chat; invoking it makes the fragment send an
 * offline request for that chat's id.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import kotlinx.coroutines.CoroutineScope
import com.zoho.livechat.android.models.SalesIQChat

internal class ConsentAddVisitorAction(
    private val fragment: ChatFragment,
    private val chat: SalesIQChat,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.makeOfflineRequest(chat.chid)
    }
}
