/*
 * Describes one layout element attached to a message, stored in Room's layout table and keyed by
 * the pair of its own id and the messageId it belongs to. ZDMessage loads these rows through its
 * @Relation on messageId. Parcel copies them field by field in the order id, messageId, type,
 * rowIndex, arrangement, content, value, isSelected.
 */
package com.zoho.desk.conversation.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;

@Entity(tableName = "layout",
        primaryKeys = {"id","messageId"}
)
public class ZDLayoutDetail implements Parcelable, Cloneable {

    @NonNull
    private String id= "";
    // Links this row to a chat: every row whose messageId equals a chat's messageId ends up in
    // that ZDMessage's layouts list.
    @NonNull
    private String messageId= "";
    private String type= "";
    private int rowIndex= 0;
    private String arrangement= "";
    private String content= "";
    private String value= "";
    private boolean isSelected = false;

    public ZDLayoutDetail() {
    }

    // Every field is a String, int or boolean, so the shallow copy from Object.clone already
    // yields an object that changes independently of the original.
    @NonNull
    @Override
    public ZDLayoutDetail clone() throws CloneNotSupportedException {
        return (ZDLayoutDetail) super.clone();
    }

    public ZDLayoutDetail(Parcel in) {
        id = in.readString();
        messageId = in.readString();
        type = in.readString();
        rowIndex = in.readInt();
        arrangement = in.readString();
        content = in.readString();
        value = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes last.
        isSelected = in.readByte() != 0;
    }

    public static final Creator<ZDLayoutDetail> CREATOR = new Creator<ZDLayoutDetail>() {
        @Override
        public ZDLayoutDetail createFromParcel(Parcel in) {
            return new ZDLayoutDetail(in);
        }

        @Override
        public ZDLayoutDetail[] newArray(int size) {
            return new ZDLayoutDetail[size];
        }
    };

    public String getArrangement() {
        return arrangement;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getMessageId() {
        return messageId;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setArrangement(String arrangement) {
        this.arrangement = arrangement;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(messageId);
        dest.writeString(type);
        dest.writeInt(rowIndex);
        dest.writeString(arrangement);
        dest.writeString(content);
        dest.writeString(value);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

}
