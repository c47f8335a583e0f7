/*
 * Function object that reports whether file sharing is enabled, delegating to LiveChatUtil.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.utils.LiveChatUtil

private object ChatFragmentIsFileSharingEnabled : () -> Boolean {
    override fun invoke(): Boolean = LiveChatUtil.isFileSharingEnabled()
}
