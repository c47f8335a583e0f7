/*
 * Supplies a new, empty list of message scroll data each time it is invoked.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

internal object LastScrolledReplyMessages : () -> ArrayList<ChatFragment.MessageScrollData> {
    override fun invoke(): ArrayList<ChatFragment.MessageScrollData> {
        return arrayListOf()
    }
}
