// Stand-in for the Zoho Desk chat SDK's ZDDateUtil (not served): the time stamps of a message the user is sending and of a typing placeholder.
package com.zoho.desk.conversation.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class ZDDateUtil {

    private ZDDateUtil() {
    }

    /** The current time in the chat's ISO format (UTC), so a waiting message sorts after the stored ones; an empty given time stays empty. */
    public static String getCurrentDateForDummyMessage(String createdTime) {
        if (createdTime == null || createdTime.isEmpty()) {
            return createdTime;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /** One millisecond after the given ISO time, so a typing placeholder sorts just after that message; a time in another form is returned as it is. */
    public static String getCurrentDateAsStringForTyping(String createdTime) {
        if (createdTime == null || createdTime.isEmpty()) {
            return createdTime;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.format(new Date(format.parse(createdTime).getTime() + 1));
        } catch (ParseException e) {
            return createdTime;
        }
    }
}
