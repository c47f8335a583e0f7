// Stand-in for the Zoho SalesIQ SDK's internal SalesIQError (not served): the errors that the SalesIQ server answers with, by module, in a numbering of our own.
package com.zoho.livechat.android.modules.common.ui.entities

import com.zoho.livechat.android.modules.common.result.SalesIQResult

sealed class SalesIQError(val code: Int, val message: String) {

    /** The part of the SDK whose errors a code names. */
    enum class Module {
        Conversations
    }

    sealed class Conversations(code: Int, message: String) : SalesIQError(code, message) {
        object ConnectedChatCannotBeMissed : Conversations(1, "A connected chat cannot be missed")
        object CannotCreateNewConversationAsEmbedIsOffline : Conversations(2, "No new chat while the brand is offline")
    }

    companion object {
        /** The error of [module] that this failure's code names, null when it names none. */
        fun Throwable.getErrorData(module: Module): SalesIQError? {
            val code = (this as? SalesIQResult.Error)?.code ?: return null
            val errors = when (module) {
                Module.Conversations -> listOf(Conversations.ConnectedChatCannotBeMissed, Conversations.CannotCreateNewConversationAsEmbedIsOffline)
            }
            return errors.firstOrNull { it.code == code }
        }
    }
}
