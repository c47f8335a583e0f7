// Stand-in for the Zoho SalesIQ SDK's WaitingChatDetails (not served): the bot that a chat waits for after a trigger.
package com.zoho.livechat.android.modules.conversations.data.local.entities;

public class WaitingChatDetails {
    private final String attenderId;
    private final String attenderName;
    private final boolean intelligentTrigger;

    public WaitingChatDetails(String attenderId, String attenderName, boolean intelligentTrigger) {
        this.attenderId = attenderId;
        this.attenderName = attenderName;
        this.intelligentTrigger = intelligentTrigger;
    }

    public String getAttenderId() {
        return attenderId;
    }

    public String getAttenderName() {
        return attenderName;
    }

    public boolean isIntelligentTrigger() {
        return intelligentTrigger;
    }
}
