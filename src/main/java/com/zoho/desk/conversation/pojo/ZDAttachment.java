/*
 * Carries one attachment's name, size, type, creation time, id and URL, all kept as strings. Room
 * stores them as columns of the embedding ZDChat row, and Parcel copies them between components.
 * The Parcel constructor reads the fields in the same order writeToParcel writes them: name, size,
 * type, createdTime, id, url.
 */
package com.zoho.desk.conversation.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;

public class ZDAttachment implements Parcelable, Cloneable {

    /**
     * Inside ZDChat these columns carry the attachment_ prefix, for example attachment_url.
     */
    @ColumnInfo(name = "name")
    private String name= "";
    @ColumnInfo(name = "size")
    private String size= "";
    /**
     * Unlike the other fields, type has no initial value, so an attachment built with the
     * no-argument constructor returns null from getType until setType is called.
     */
    @ColumnInfo(name = "type")
    private String type;
    @ColumnInfo(name = "createdTime")
    private String createdTime= "";
    @ColumnInfo(name = "id")
    private String id= "";
    @ColumnInfo(name = "url")
    private String url= "";

    public ZDAttachment() {
    }

    /**
     * Parcel stores no field names, so swapping any two reads here or in writeToParcel would put
     * one field's value into another.
     */
    public ZDAttachment(Parcel in) {
        name = in.readString();
        size = in.readString();
        type = in.readString();
        createdTime = in.readString();
        id = in.readString();
        url = in.readString();
    }

    public static final Creator<ZDAttachment> CREATOR = new Creator<ZDAttachment>() {
        @Override
        public ZDAttachment createFromParcel(Parcel in) {
            return new ZDAttachment(in);
        }

        @Override
        public ZDAttachment[] newArray(int size) {
            return new ZDAttachment[size];
        }
    };

    public String getCreatedTime() {
        return createdTime;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(size);
        dest.writeString(type);
        dest.writeString(createdTime);
        dest.writeString(id);
        dest.writeString(url);
    }

}
