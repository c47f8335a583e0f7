// Stand-in for the Zoho SalesIQ calls SDK's CallAction (not served): what a party does to a call.
package com.zoho.zsiqcore.av.model.enumTypes;

public enum CallAction {
    INVITE,
    ACCEPT,
    REJECT,
    CANCEL,
    MISS,
    END
}
