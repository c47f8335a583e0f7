// Stand-in for the Zoho SalesIQ SDK's GetConversationsUtil (not served): fetches the visitor's conversations from the SalesIQ server into the store; there is no server here, so the store stays as it is and the listener hears that the fetch ended.
package com.zoho.livechat.android.utils

class GetConversationsUtil(
    private val avuid: String?,
    private val cvuid: String?,
    private val listener: Listener?,
) : Runnable {

    private var conversationId: String? = null

    /** Fetches only the conversation [conversationId]. */
    fun setConversationId(conversationId: String?) {
        this.conversationId = conversationId
    }

    override fun run() {
        listener?.onComplete()
    }

    /** Told when the fetch ended. */
    fun interface Listener {
        fun onComplete()
    }
}
