/*
 * Stores the data for one key record: key code, lock name, community, user id, end time, door
 * title, device id and device code. It travels through Parcel in that fixed order, and both a
 * public Parcel constructor and CREATOR can rebuild it.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MiaodouKeyData implements Parcelable {

    public String keyCode;
    public String lockName;
    public String community;
    public String userId;
    public String endTime;
    public String doorTitle;
    public String deviceId;
    public String deviceCode;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The eight writes form the wire layout. Any change needs the same change in the Parcel
        // constructor, or fields arrive misplaced.
        dest.writeString(this.keyCode);
        dest.writeString(this.lockName);
        dest.writeString(this.community);
        dest.writeString(this.userId);
        dest.writeString(this.endTime);
        dest.writeString(this.doorTitle);
        dest.writeString(this.deviceId);
        dest.writeString(this.deviceCode);
    }

    public MiaodouKeyData() {
    }

    /**
     * Public, so callers can build from a Parcel directly as well as through CREATOR. The parcel
     * must have been written by writeToParcel.
     */
    public MiaodouKeyData(Parcel in) {
        this.keyCode = in.readString();
        this.lockName = in.readString();
        this.community = in.readString();
        this.userId = in.readString();
        this.endTime = in.readString();
        this.doorTitle = in.readString();
        this.deviceId = in.readString();
        this.deviceCode = in.readString();
    }

    /**
     * Uses the unqualified Creator name, which resolves to Parcelable.Creator through the
     * implemented interface.
     */
    public static final Creator<MiaodouKeyData> CREATOR = new Creator<MiaodouKeyData>() {
        public MiaodouKeyData createFromParcel(Parcel source) {
            return new MiaodouKeyData(source);
        }

        public MiaodouKeyData[] newArray(int size) {
            return new MiaodouKeyData[size];
        }
    };
}
