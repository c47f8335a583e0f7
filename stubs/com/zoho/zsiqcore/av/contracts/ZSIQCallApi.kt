// Stand-in for the Zoho SalesIQ calls SDK's ZSIQCallApi (not served): what the calls SDK asks of the SalesIQ SDK as a call goes on.
package com.zoho.zsiqcore.av.contracts

import android.content.Context
import com.zoho.zsiqcore.av.listeners.AlertDialogType
import com.zoho.zsiqcore.av.listeners.ZSIQEventCompletionListener
import com.zoho.zsiqcore.av.model.enumTypes.CallAction
import com.zoho.zsiqcore.av.model.enumTypes.CallState

interface ZSIQCallApi {
    suspend fun connectSocket()

    fun disConnectSocket()

    /** The call's status on the server. */
    suspend fun checkStatus(mediaId: String): String

    suspend fun onAccept(mediaId: String?)

    /** The call starts again; nothing more by default. */
    suspend fun onReInitiateCall(isDirectCall: Boolean, conversationId: String?) {
    }

    suspend fun onAcceptDirectCall(conversationId: String)

    suspend fun onInvite(mediaId: String?)

    suspend fun onCallConnected(mediaId: String?)

    suspend fun onCallEnded(callAction: CallAction, mediaId: String?, isDirectCall: Boolean, conversationId: String?, throwable: Throwable?)

    /** The call's state changed; nothing more by default. */
    fun onStateChange(callState: CallState) {
    }

    /** The visitor picked a reply to send from the call screen. */
    fun onReplyMessageAction(context: Context, conversationId: String?, mediaId: String?, message: String?)

    fun showAlertDialog(context: Context, alertDialogType: AlertDialogType, data: Any?, listener: ZSIQEventCompletionListener<Boolean?>)
}
