/*
 * Represents one chat row in the Room table chats, keyed by the pair of index and sessionId. The
 * actor and attachment objects are flattened into prefixed columns of the same row. The object
 * also moves through Android Parcels: writeToParcel emits every field in a fixed order and the
 * Parcel constructor reads them back in that order, so the two must change together. clone gives
 * the field-by-field copy that ZDMessage.clone relies on when it copies a message.
 */
package com.zoho.desk.conversation.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;

/**
 * A row is identified by the pair, not by either part alone, so the same index value can repeat
 * across different sessionId values.
 */
@Entity(tableName = "chats",
        primaryKeys = {"index","sessionId"}
        )
public class ZDChat implements Parcelable, Cloneable {

    // This is a boxed Long, so the Parcel code has to handle a null value separately; new objects
    // start at 0.
    @NonNull
    @ColumnInfo(name = "index")
    private Long index= 0L;
    // Room requires primary-key columns to be non-null, hence the annotation on both key fields;
    // the empty-string default keeps a new object within that rule.
    @NonNull
    @ColumnInfo(name = "sessionId")
    private String sessionId= "";
    @ColumnInfo(name = "messageId")
    private String messageId= "";
    @ColumnInfo(name = "createdTime")
    private String createdTime= "";
    @ColumnInfo(name = "message")
    private String message= "";
    @ColumnInfo(name = "type")
    private String type= "";
    @ColumnInfo(name = "direction")
    private String direction= "";
    @ColumnInfo(name = "status")
    private String status= "";
    @Nullable
    @ColumnInfo(name = "layout")
    private String layout= "";
    @Nullable
    @ColumnInfo(name = "text")
    private String text= "";
    @Nullable
    @ColumnInfo(name = "info")
    private String info= "";
    @ColumnInfo(name = "zdSentTo")
    private String zdSentTo= "";
    @ColumnInfo(name = "value")
    private String value= "";
    @ColumnInfo(name = "errorMessage")
    private String errorMessage= "";

    @ColumnInfo(name = "isSkipped")
    private boolean isSkipped= false;
    @ColumnInfo(name = "isClickable")
    private boolean isClickable= false;
    @ColumnInfo(name = "isRated")
    private boolean isRated= false;
    @ColumnInfo(name = "showSubmitTicket")
    private boolean showSubmitTicket= false;
    // Defaults to -1 rather than 0; the Parcel code copies it as a plain int, so -1 survives a
    // round trip unchanged.
    @ColumnInfo(name = "rating")
    private int rating= -1;
    @ColumnInfo(name = "skippable")
    private boolean skippable= false;
    @ColumnInfo(name = "showConfirmation")
    private boolean showConfirmation= false;
    @ColumnInfo(name = "submitted")
    private boolean submitted= false;
    // Room stores the actor's fields as columns of this row, named actorInfo_ plus the actor's
    // column name (such as actorInfo_photoUrl), instead of in a separate table.
    @Embedded(prefix = "actorInfo_")
    private ZDActorInfo actorInfo= new ZDActorInfo();
    // The attachment is flattened the same way, giving columns such as attachment_size and
    // attachment_createdTime.
    @Embedded(prefix = "attachment_")
    private ZDAttachment attachment= new ZDAttachment();
    @ColumnInfo(name = "showLoading")
    private boolean showLoading= false;

    @Nullable
    @ColumnInfo(name = "externalInfo")
    private String externalInfo= "";
    @Nullable
    @ColumnInfo(name = "appId")
    private String appId= "";


    public ZDChat() {
    }

    // Object.clone copies each field directly. The copy gets its own primitives but the same
    // references, so actorInfo and attachment are shared, and a change made through getActorInfo
    // on either object shows on both. Strings are immutable, so sharing them has no such effect.
    @NonNull
    @Override
    public ZDChat clone() throws CloneNotSupportedException {
        return (ZDChat) super.clone();
    }

    // Reads in the order writeToParcel writes; the first byte says whether a Long follows.
    // Example: a byte 1 followed by 42 gives index 42, while a lone 0 leaves index null and the
    // next read goes straight to sessionId.
    public ZDChat(Parcel in) {
        if (in.readByte() == 0) {
            index = null;
        } else {
            index = in.readLong();
        }
        sessionId = in.readString();
        messageId = in.readString();
        createdTime = in.readString();
        message = in.readString();
        type = in.readString();
        direction = in.readString();
        status = in.readString();
        layout = in.readString();
        text = in.readString();
        info = in.readString();
        zdSentTo = in.readString();
        value = in.readString();
        errorMessage = in.readString();
        // Each boolean arrives as one byte, and any nonzero byte counts as true.
        isSkipped = in.readByte() != 0;
        isClickable = in.readByte() != 0;
        isRated = in.readByte() != 0;
        showSubmitTicket = in.readByte() != 0;
        rating = in.readInt();
        skippable = in.readByte() != 0;
        showConfirmation = in.readByte() != 0;
        submitted = in.readByte() != 0;
        // Passing each class's own loader lets readParcelable find the CREATOR of ZDActorInfo and
        // ZDAttachment; if null was written, the field comes back null instead of the default
        // empty object.
        actorInfo = in.readParcelable(ZDActorInfo.class.getClassLoader());
        attachment = in.readParcelable(ZDAttachment.class.getClassLoader());
        showLoading = in.readByte() != 0;
        externalInfo = in.readString();
        appId = in.readString();
    }

    // Android requires a public static CREATOR field on every Parcelable; readParcelable in
    // ZDMessage uses it to rebuild the chat.
    public static final Creator<ZDChat> CREATOR = new Creator<ZDChat>() {
        @Override
        public ZDChat createFromParcel(Parcel in) {
            return new ZDChat(in);
        }

        @Override
        public ZDChat[] newArray(int size) {
            return new ZDChat[size];
        }
    };

    public ZDActorInfo getActorInfo() {
        return actorInfo;
    }

    @Nullable
    public String getAppId() {
        return appId;
    }

    public ZDAttachment getAttachment() {
        return attachment;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getDirection() {
        return direction;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Nullable
    public String getExternalInfo() {
        return externalInfo;
    }

    public Long getIndex() {
        return index;
    }

    @Nullable
    public String getInfo() {
        return info;
    }

    @Nullable
    public String getLayout() {
        return layout;
    }

    public String getMessage() {
        return message;
    }

    @NonNull
    public String getMessageId() {
        return messageId;
    }

    public int getRating() {
        return rating;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getStatus() {
        return status;
    }

    @Nullable
    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getZdSentTo() {
        return zdSentTo;
    }

    public boolean isClickable() {
        return isClickable;
    }

    public boolean isRated() {
        return isRated;
    }

    public boolean isShowConfirmation() {
        return showConfirmation;
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public boolean isShowSubmitTicket() {
        return showSubmitTicket;
    }

    public boolean isSkippable() {
        return skippable;
    }

    public boolean isSkipped() {
        return isSkipped;
    }

    public boolean isSubmitted() {
        return submitted;
    }

    public void setActorInfo(ZDActorInfo actorInfo) {
        this.actorInfo = actorInfo;
    }

    public void setAppId(@Nullable String appId) {
        this.appId = appId;
    }

    public void setAttachment(ZDAttachment attachment) {
        this.attachment = attachment;
    }

    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setExternalInfo(@Nullable String externalInfo) {
        this.externalInfo = externalInfo;
    }

    public void setIndex(Long index) {
        this.index = index;
    }

    public void setInfo(@Nullable String info) {
        this.info = info;
    }

    public void setLayout(@Nullable String layout) {
        this.layout = layout;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageId(@NonNull String messageId) {
        this.messageId = messageId;
    }

    public void setRated(boolean rated) {
        isRated = rated;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setShowConfirmation(boolean showConfirmation) {
        this.showConfirmation = showConfirmation;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public void setShowSubmitTicket(boolean showSubmitTicket) {
        this.showSubmitTicket = showSubmitTicket;
    }

    public void setSkippable(boolean skippable) {
        this.skippable = skippable;
    }

    public void setSkipped(boolean skipped) {
        isSkipped = skipped;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubmitted(boolean submitted) {
        this.submitted = submitted;
    }

    public void setText(@Nullable String text) {
        this.text = text;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setZdSentTo(String zdSentTo) {
        this.zdSentTo = zdSentTo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The presence byte keeps the stream readable when index is null, because unboxing a null
        // Long for writeLong would throw NullPointerException. Example: index 7 writes 1 and then
        // 7, while null writes only 0.
        if (index == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(index);
        }
        dest.writeString(sessionId);
        dest.writeString(messageId);
        dest.writeString(createdTime);
        dest.writeString(message);
        dest.writeString(type);
        dest.writeString(direction);
        dest.writeString(status);
        dest.writeString(layout);
        dest.writeString(text);
        dest.writeString(info);
        dest.writeString(zdSentTo);
        dest.writeString(value);
        dest.writeString(errorMessage);
        // Booleans are written as 1 or 0, matching the nonzero test on the read side.
        dest.writeByte((byte) (isSkipped ? 1 : 0));
        dest.writeByte((byte) (isClickable ? 1 : 0));
        dest.writeByte((byte) (isRated ? 1 : 0));
        dest.writeByte((byte) (showSubmitTicket ? 1 : 0));
        dest.writeInt(rating);
        dest.writeByte((byte) (skippable ? 1 : 0));
        dest.writeByte((byte) (showConfirmation ? 1 : 0));
        dest.writeByte((byte) (submitted ? 1 : 0));
        // Nested objects are written with their class name so the read side can pick the right
        // CREATOR; flags pass through unchanged.
        dest.writeParcelable(actorInfo, flags);
        dest.writeParcelable(attachment, flags);
        // showLoading and the two trailing strings follow the nested objects here, so the
        // constructor must read them after actorInfo and attachment, not with the other booleans.
        dest.writeByte((byte) (showLoading ? 1 : 0));
        dest.writeString(externalInfo);
        dest.writeString(appId);
    }

    // actorInfo and attachment appear through the default Object.toString, since neither class
    // overrides it, so the output shows a class name and hash code rather than their fields.
    @Override
    public String toString() {
        return "ZDChat{" +
                "index=" + index +
                ", sessionId='" + sessionId + '\'' +
                ", messageId='" + messageId + '\'' +
                ", createdTime='" + createdTime + '\'' +
                ", message='" + message + '\'' +
                ", type='" + type + '\'' +
                ", direction='" + direction + '\'' +
                ", status='" + status + '\'' +
                ", layout='" + layout + '\'' +
                ", text='" + text + '\'' +
                ", info='" + info + '\'' +
                ", zdSentTo='" + zdSentTo + '\'' +
                ", value='" + value + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                ", isSkipped=" + isSkipped +
                ", isClickable=" + isClickable +
                ", isRated=" + isRated +
                ", showSubmitTicket=" + showSubmitTicket +
                ", rating=" + rating +
                ", skippable=" + skippable +
                ", showConfirmation=" + showConfirmation +
                ", submitted=" + submitted +
                ", actorInfo=" + actorInfo +
                ", attachment=" + attachment +
                ", showLoading=" + showLoading +
                ", externalInfo='" + externalInfo + '\'' +
                ", appId='" + appId + '\'' +
                '}';
    }

}
