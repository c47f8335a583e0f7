// Stand-in for the Zoho Desk chat SDK's ZDTimeZone (com.zoho.desk.conversation.pojo.resources, not served): the time zones the chat offers, as the live chat server sends them, with their version.
package com.zoho.desk.conversation.pojo.resources;

import java.util.ArrayList;

public class ZDTimeZone {
    private int version;
    private ArrayList<String> timeZones = new ArrayList<>();

    public int getVersion() {
        return version;
    }

    public ArrayList<String> getTimeZones() {
        return timeZones;
    }
}
