// Stand-in for the Zoho Desk chat SDK's ZDResourceUtil (com.zoho.desk.conversation.util, not served): the chat's labels by name, and the time zones and labels that the chat stores.
package com.zoho.desk.conversation.util;

import com.zoho.desk.conversation.database.ZDLabelEntity;

import java.util.ArrayList;
import java.util.List;

public final class ZDResourceUtil {

    /** The stored time zones, as the chat's database last gave them. */
    public static List timeZoneList = new ArrayList<>();

    /** The stored labels; a label that is not among them keeps its default text. */
    private static List<ZDLabelEntity> labels = new ArrayList<>();

    private ZDResourceUtil() {
    }

    /** The labels that the chat screens show, each with its default text. */
    public enum ZDResourceName {
        CANCEL("Cancel"),
        CHAT_WITH_US("Chat with us"),
        CONFIRM("Confirm"),
        EMPTY(""),
        PREVIEW("Preview"),
        SHOW_LESS("Show less"),
        SHOW_MORE("Show more");

        final String text;

        ZDResourceName(String text) {
            this.text = text;
        }
    }

    public static void setLablesList(List<ZDLabelEntity> labelList) {
        labels = labelList;
    }

    /** The text of the label: the stored one under its name, else its default. */
    public static String renderLabel(ZDResourceName name) {
        for (ZDLabelEntity label : labels) {
            if (label.getKey().equals(name.name()) && label.getValue() != null) {
                return label.getValue();
            }
        }
        return name.text;
    }
}
