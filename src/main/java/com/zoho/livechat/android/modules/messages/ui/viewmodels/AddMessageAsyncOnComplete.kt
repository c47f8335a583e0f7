package com.zoho.livechat.android.modules.messages.ui.viewmodels

/**
 * Invokes the completion callback.
 */
internal fun (() -> Unit).invokeOnComplete() {
    // The callback runs synchronously on the caller's thread.
    invoke()
}
