/*
 * Holds one room, an id and a text description, and carries it across Android Parcels.
 * writeToParcel writes houseid before houseinfo, and the private constructor behind CREATOR must
 * read them in that order.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 查询房间信息的结构类
 */
public final class RoomResultData implements Parcelable {
    public String houseid;
    public String houseinfo;

    private RoomResultData(Parcel in) {
        houseid = in.readString();
        houseinfo = in.readString();
    }

    /**
     * Leaves both fields null for the caller to fill.
     */
    public RoomResultData(){

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(houseid);
        dest.writeString(houseinfo);
    }

    public static final Creator<RoomResultData> CREATOR = new Creator<RoomResultData>() {
        @Override
        public RoomResultData createFromParcel(Parcel in) {
            return new RoomResultData(in);
        }

        @Override
        public RoomResultData[] newArray(int size) {
            return new RoomResultData[size];
        }
    };

}
