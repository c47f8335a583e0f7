// Stand-in for the Zoho SalesIQ calls SDK's AlertDialogType (not served): the questions that the call screen asks the app to put to the visitor.
package com.zoho.zsiqcore.av.listeners

enum class AlertDialogType {
    CALL,
    RECORDING_CONSENT,
    DIRECT_CALL_END_ALERT,
    DISPLAY_OVER_OTHER_APP
}
