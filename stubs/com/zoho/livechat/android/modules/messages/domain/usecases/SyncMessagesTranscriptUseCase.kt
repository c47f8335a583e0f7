// Stand-in for the Zoho SalesIQ SDK's SyncMessagesTranscriptUseCase (not served): fetches a chat's messages from the chat server; only the reasons for a fetch are used.
package com.zoho.livechat.android.modules.messages.domain.usecases

class SyncMessagesTranscriptUseCase {

    /** Why the messages are fetched: the connection came back, or newer messages are wanted. */
    enum class MessageSyncType {
        Reconnection,
        Bottom
    }
}
