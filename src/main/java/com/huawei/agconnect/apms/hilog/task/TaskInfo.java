/*
 * Holds a task's identity, text and two pairs of timestamps, and lets it be copied with clone,
 * printed with toString or written into an Android Parcel, while reading back is left to the
 * shared CREATOR.
 */
package com.huawei.agconnect.apms.hilog.task;

import android.os.Parcel;
import android.os.Parcelable;

import app.wallet.request.ParcelCreator;

public class TaskInfo implements Parcelable, Cloneable {
    public String taskId;

    public String name;
    public String desc;

    public long startTime;
    public long endTime;

    public long taskStartTime;
    public long taskEndTime;

    public static final Parcelable.Creator<TaskInfo> CREATOR;

    static {
        // Unparcelling goes through the shared ParcelCreator, which must read the three strings
        // and four longs in the same order that writeToParcel writes them.
        CREATOR = new ParcelCreator(23);
    }

    @Override
    public final Object clone() {
        TaskInfo info = new TaskInfo();
        info.taskId = this.taskId;
        info.name = this.name;
        info.desc = this.desc;

        info.startTime = this.startTime;
        info.endTime = this.endTime;

        info.taskStartTime = this.taskStartTime;
        info.taskEndTime = this.taskEndTime;

        return info;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TaskInfo{");
        
        sb.append("taskId='");
        sb.append(taskId);
        sb.append('\'');

        sb.append(", name='");
        sb.append(name);
        sb.append('\'');

        sb.append(", desc='");
        sb.append(desc);
        sb.append('\'');

        sb.append(", startTime=");
        sb.append(startTime);

        sb.append(", endTime=");
        sb.append(endTime);

        sb.append(", taskStartTime=");
        sb.append(taskStartTime);

        sb.append(", taskEndTime=");
        sb.append(taskEndTime);

        sb.append('}');
        
        return sb.toString();
    }

    @Override
    public final int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // This order is the wire format: taskId, name, desc, then startTime, endTime,
        // taskStartTime, taskEndTime; reordering or adding a field without changing the reader
        // shifts every value after it.
        out.writeString(this.taskId);

        out.writeString(this.name);
        out.writeString(this.desc);
        
        out.writeLong(this.startTime);
        out.writeLong(this.endTime);

        out.writeLong(this.taskStartTime);
        out.writeLong(this.taskEndTime);
    }
}
