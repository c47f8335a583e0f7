package com.zoho.salesiq.mobilisten.calls.core.contracts

import android.app.Application

import com.zoho.zsiqcore.av.model.enumTypes.CallAction
import com.zoho.zsiqcore.av.model.enumTypes.CallState

/**
 * Internal hooks for the calls module. setApiInterface accepts a null api. onCallStatusChanged
 * takes a non-null CallState, while the public state callbacks receive a nullable one.
 */
internal interface MobilistenContract {
    /**
     * this function sets the api interface used for calls
     *
     * @param application Application class from app process
     * @param mobilistenApi api that carries call variables and interfaces
     **/
    fun setApiInterface(application: Application, mobilistenApi: MobilistenApi?)

    /**
     * this function is called when call view is displayed
     *
     **/
    fun onCallViewOpened()

    /**
     * this function is called when call view is closed
     *
     **/
    fun onCallViewClosed()

    /**
     * this function is called as a result to the call status change
     *
     * @param callState current state of the call
     * @param callAction action that caused the change
     **/
    fun onCallStatusChanged(
        callState: CallState,
        callAction: CallAction?
    )

    /**
     * this function is called when the queue position of a conversation changes
     **/
    fun onQueuePositionChanged(
        conversationId: String, position: Int
    )
}
