package com.zoho.salesiq.mobilisten.calls.core.contracts

import android.view.ViewGroup

import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.livechat.android.modules.conversations.models.SalesIQConversation
import com.zoho.salesiq.core.modules.conversations.models.SalesIQConversationAttributes
import com.zoho.zsiqcore.av.model.enumTypes.CallAction
import com.zoho.zsiqcore.av.model.enumTypes.CallState

/**
 * Call API. The id parameter has a default but displayActiveCall does not, so a Kotlin call to
 * start that leaves out id must name displayActiveCall. end, getList and get are suspend functions
 * and must be called from a coroutine.
 */
interface MobilistenApi {
    /**
     * MobilistenApi apis and variables
     */

    val isEnabled: Boolean
    /**
     * These are read-only values, and each may be null. Changes arrive through callbacks added
     * with addOnCallStateChangeCallback, which receive a nullable state together with the
     * CallAction behind it.
     */
    val currentState: CallState?
    val currentCallId: String?
    val isIncomingCall: Boolean?


    /**
     * This function used to set title for calls screen
     *
     * @param online title while adviser is online
     * @param offline title while adviser is offline
     *
     **/
    fun setTitle(online: String?, offline: String?)

    /**
     * start call with the specified id
     *
     * @param id (optional) id to start a call
     **/
    fun start(
        id: String? = null,
        displayActiveCall: Boolean,
        conversationAttributes: SalesIQConversationAttributes? = null,
        completion: (((SalesIQResult<SalesIQConversation>) -> Unit)?) = null,
    )

    /**
     * This function used to end the call
     **/
    suspend fun end(): SalesIQResult<CallAction?>

    /**
     * This function used to set call replay messages
     *
     * @param messages to show in the call replay screen
     *
     **/
    fun setReplayMessages(messages: List<String>)

    /**
     * This function used to enter full screen mode.
     **/
    fun enterFullScreen()

    /**
     * This function used to enter floating mode if you are in full screen mode.
     **/
    fun enterFloatingMode()

    /**
     * This function returns the views which is present in status bar
     *
     * @param isDarkMode whether dark mode is enabled or disabled
     **/
    fun getStatusBarView(isDarkMode: Boolean): ViewGroup?

    /**
     * This function used to change the visibility of component
     *
     * @param componentName name of the component
     * @param visibility whether the component should be visible
     *
     **/
    fun setVisibility(componentName: String, visibility: Boolean)

    /**
     * This function returns the call conversation list
     **/
    suspend fun getList(): SalesIQResult<List<SalesIQConversation>?>

    /**
     * This function used to get the conversation object for the given id
     *
     * @param id conversation id
     **/
    suspend fun get(id: String): SalesIQResult<SalesIQConversation?>

    /**
     * This function registers a listener for CallStatus change
     *
     * @param statusChangeListener a listener interface
     * to identify call status change
     **/
    fun addOnCallStateChangeCallback(statusChangeListener: (CallState?, CallAction?) -> Unit)

    /**
     * This function unregisters a listener for CallStatus change
     *
     * @param statusChangeListener a listener interface
     * to identify call status change to remove callback
     **/
    fun removeOnCallStateChangeCallback(statusChangeListener: (CallState?, CallAction?) -> Unit)
}
