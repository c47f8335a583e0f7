/*
 * Looks up the chat for the fragment's current chat id.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.utils.LiveChatUtil

internal fun ChatFragment.chatFragmentInitChatView13() = LiveChatUtil.getChat(currentChatId)
