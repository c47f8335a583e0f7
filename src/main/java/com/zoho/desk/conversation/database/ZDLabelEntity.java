/*
 * Room row for the ZDLabelEntity table: a key with its value, read by getResources and written by
 * updateResource.
 */
package com.zoho.desk.conversation.database;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

@Entity(tableName = "ZDLabelEntity" , primaryKeys = "key")
public class ZDLabelEntity {

    @NonNull
    @ColumnInfo(name = "key")
    private String key="";

    @ColumnInfo(name = "value")
    private String value="";

    @NonNull
    public String getKey() {
        return key;
    }

    public void setKey(@NonNull String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
