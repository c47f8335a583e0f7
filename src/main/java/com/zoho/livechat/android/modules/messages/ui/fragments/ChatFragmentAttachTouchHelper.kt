/*
 * Attaches the fragment's message item touch helper to the chat RecyclerView.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

private fun ChatFragment.attachTouchHelper() {
    messageItemTouchHelper.attachToRecyclerView(chatViewHolder.chatRecyclerView)
}
