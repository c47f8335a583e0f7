package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.messages.domain.entities.Message

/**
 * Invokes the supplied callback with the operator's last message.
 *
 * @param data The [Message] passed to the callback.
 */
internal fun ((data: Message) -> Unit).invokeLastOperatorMessageCallback(data: Message) {
    // The callback runs synchronously on the caller's thread.
    this.invoke(data)
}
