// Stand-in for the Zoho SalesIQ SDK's public SalesIQError (not served): the errors that the SDK's calls hand to their callbacks, each with a code and a message.
package com.zoho.livechat.android.modules.common.ui.result.entities

open class SalesIQError(val code: Int, val message: String) {

    object UnknownError : SalesIQError(1, "Unknown error")
    object NoInternet : SalesIQError(2, "No internet connection")
    object ConversationNotAvailable : SalesIQError(3, "Conversation not available")
    object WaitingForUserInputToStartChatAsPreChatFormEnabled : SalesIQError(4, "Waiting for the pre-chat form before the chat starts")
    object BotsTriggerFailed : SalesIQError(5, "Bot trigger failed")
    object NoTriggerAvailable : SalesIQError(6, "No trigger available")
    object CallNotAvailable : SalesIQError(7, "Call not available")
    object NoCallInProgress : SalesIQError(8, "No call in progress")
    object CallsDisabled : SalesIQError(9, "Calls are disabled")

    /** An error whose code and message come from the server. */
    class DynamicError(code: Int, message: String?) : SalesIQError(code, message.orEmpty())

    override fun equals(other: Any?): Boolean = other is SalesIQError && other.code == code

    override fun hashCode(): Int = code
}
