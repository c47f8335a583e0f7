/*
 * Holds one actor's name, id, type, service and photo URL as strings. Room stores them as columns
 * when ZDChat embeds this object, and Android Parcel copies them field by field. writeToParcel and
 * the Parcel constructor must keep the same order: name, id, type, service, photoUrl.
 */
package com.zoho.desk.conversation.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;

public class ZDActorInfo implements Parcelable, Cloneable {

    /**
     * The column names here gain the prefix set by the embedding class, so inside ZDChat this one
     * becomes actorInfo_name.
     */
    @ColumnInfo(name = "name")
    private String name= "";
    @ColumnInfo(name = "id")
    private String id= "";
    @ColumnInfo(name = "type")
    private String type= "";
    @ColumnInfo(name = "service")
    private String service= "";
    @ColumnInfo(name = "photoUrl")
    private String photoUrl= "";

    public ZDActorInfo() {
    }

    /**
     * Reads the strings in the exact order writeToParcel wrote them; a field written as null comes
     * back null rather than the empty-string default.
     */
    public ZDActorInfo(Parcel in) {
        name = in.readString();
        id = in.readString();
        type = in.readString();
        service = in.readString();
        photoUrl = in.readString();
    }

    /**
     * Android requires this public static field on a Parcelable; readParcelable in ZDChat uses it
     * to rebuild the embedded actor.
     */
    public static final Creator<ZDActorInfo> CREATOR = new Creator<ZDActorInfo>() {
        @Override
        public ZDActorInfo createFromParcel(Parcel in) {
            return new ZDActorInfo(in);
        }

        @Override
        public ZDActorInfo[] newArray(int size) {
            return new ZDActorInfo[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getService() {
        return service;
    }

    public String getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(service);
        dest.writeString(photoUrl);
    }

}
