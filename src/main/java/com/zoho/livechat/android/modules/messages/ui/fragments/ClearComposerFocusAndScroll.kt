/*
 * Clears focus from the message input, then scrolls the chat to its bottom.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

private fun ChatFragment.clearComposerFocusAndScroll() {
    chatViewHolder.msgEditText.clearFocus()
    scrollToBottom()
}
