/*
 * Holds a user's id, name, staff number and one boolean flag, and carries them across Android
 * Parcels. The three strings go first, then the flag as an int.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 查询安全权限的信息的结构类
 */
public final class SecurityResultData implements Parcelable {
    public String userid;
    public String username;
    public String staffnum;
    public boolean e_State;

    private SecurityResultData(Parcel in) {
        userid = in.readString();
        username = in.readString();
        staffnum = in.readString();
        // Only 1 reads as true; 0, or any other value, gives false.
        int tmpInt = in.readInt();
        e_State = tmpInt == 1 ? true : false;
    }

    public SecurityResultData(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userid);
        dest.writeString(username);
        dest.writeString(staffnum);
        // The flag goes as 1 for true and 0 for false, matching the read in the private
        // constructor.
        dest.writeInt(e_State ? 1 : 0);
    }

    public static final Creator<SecurityResultData> CREATOR = new Creator<SecurityResultData>() {
        @Override
        public SecurityResultData createFromParcel(Parcel in) {
            return new SecurityResultData(in);
        }

        @Override
        public SecurityResultData[] newArray(int size) {
            return new SecurityResultData[size];
        }
    };

}
