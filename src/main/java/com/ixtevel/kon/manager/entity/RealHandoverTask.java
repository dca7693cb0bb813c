package com.ixtevel.kon.manager.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RealHandoverTask implements Parcelable {

    private long id;
    private long sid;
    private int type;

    public long getId() {
        return id;
    }

    public long getSid() {
        return sid;
    }

    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.sid);
        dest.writeInt(this.type);
    }

    public RealHandoverTask() {
    }

    protected RealHandoverTask(Parcel in) {
        this.id = in.readLong();
        this.sid = in.readLong();
        this.type = in.readInt();
    }

    public static final Creator<RealHandoverTask> CREATOR = new Creator<RealHandoverTask>() {
        @Override
        public RealHandoverTask createFromParcel(Parcel source) {
            return new RealHandoverTask(source);
        }

        @Override
        public RealHandoverTask[] newArray(int size) {
            return new RealHandoverTask[size];
        }
    };
}
