/*
 * Bundles one ZDChat with the ZDLayoutDetail rows that share its messageId, as a Room query result
 * rather than a table of its own. It also holds two display flags that Room leaves out. Parcel
 * copies the chat, both flags and the layout list, in that order.
 */
package com.zoho.desk.conversation.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Embedded;
import androidx.room.Ignore;
import androidx.room.Relation;

import java.util.ArrayList;
import java.util.List;

public class ZDMessage implements Parcelable, Cloneable {

    @Embedded
    private ZDChat chat;
    @Ignore
    private boolean canShowActor = true;
    @Ignore
    private boolean canShowDate = false;

    /**
     * Room fills this list by matching the messageId column of the embedded chat against the
     * messageId of rows in the layout table; when nothing matches, the list comes back empty.
     */
    @Relation(parentColumn = "messageId",
            entityColumn = "messageId")
    private List<ZDLayoutDetail> layouts = new ArrayList<>();

    public ZDMessage() {

    }

    /**
     * The chat is deep-copied through ZDChat.clone, so changing its fields on the copy leaves the
     * original alone, but both messages share the same layouts list. A null chat makes this throw
     * NullPointerException.
     */
    @NonNull
    @Override
    public ZDMessage clone() throws CloneNotSupportedException {
        ZDMessage clone = (ZDMessage)super.clone();
        clone.setChat(clone.getChat().clone());
        return clone;
    }

    public ZDMessage(Parcel in) {
        chat = in.readParcelable(ZDChat.class.getClassLoader());
        canShowActor = in.readByte() != 0;
        canShowDate = in.readByte() != 0;
        // If writeTypedList was given a null list, createTypedArrayList returns null here, not an
        // empty list.
        layouts = in.createTypedArrayList(ZDLayoutDetail.CREATOR);
    }

    public static final Creator<ZDMessage> CREATOR = new Creator<ZDMessage>() {
        @Override
        public ZDMessage createFromParcel(Parcel in) {
            return new ZDMessage(in);
        }

        @Override
        public ZDMessage[] newArray(int size) {
            return new ZDMessage[size];
        }
    };

    public ZDChat getChat() {
        return chat;
    }

    public List<ZDLayoutDetail> getLayouts() {
        return layouts;
    }

    public boolean isCanShowActor() {
        return canShowActor;
    }

    public boolean isCanShowDate() {
        return canShowDate;
    }

    public void setCanShowActor(boolean canShowActor) {
        this.canShowActor = canShowActor;
    }

    public void setCanShowDate(boolean canShowDate) {
        this.canShowDate = canShowDate;
    }

    public void setChat(ZDChat chat) {
        this.chat = chat;
    }

    public void setLayouts(List<ZDLayoutDetail> layouts) {
        this.layouts = layouts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(chat, flags);
        dest.writeByte((byte) (canShowActor ? 1 : 0));
        dest.writeByte((byte) (canShowDate ? 1 : 0));
        dest.writeTypedList(layouts);
    }

}
