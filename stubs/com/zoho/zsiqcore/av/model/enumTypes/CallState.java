// Stand-in for the Zoho SalesIQ calls SDK's CallState (not served): the states of an audio or video call.
package com.zoho.zsiqcore.av.model.enumTypes;

public enum CallState {
    NONE,
    CALLING,
    INCOMING_CALL,
    RINGING,
    CONNECTING,
    CONNECTED,
    RECONNECTING,
    ON_HOLD,
    USER_BUSY,
    NO_RESPONSE,
    CALL_FAILED
}
