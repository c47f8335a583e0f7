/*
 * Room row for the ZDTimeZoneEntity table, holding one time zone string that is also the row's
 * primary key.
 */
package com.zoho.desk.conversation.database;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

@Entity(tableName = "ZDTimeZoneEntity" , primaryKeys = "timeZones")
public class ZDTimeZoneEntity {

    @NonNull
    @ColumnInfo(name = "timeZones")
    private String timeZones="";

    public String getTimeZones() {
        return timeZones;
    }

    public void setTimeZones(String timeZones) {
        this.timeZones = timeZones;
    }
}
