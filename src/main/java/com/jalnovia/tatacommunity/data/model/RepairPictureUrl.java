/*
 * Holds a pair of picture addresses, one full-size and one small, and carries them across Android
 * Parcels. The private constructor behind CREATOR reads repairPicture and then repairPictureSmall,
 * the same order writeToParcel writes them, so swapping one side alone swaps the two values.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户报修图片地址的结构类
 */
public class RepairPictureUrl implements Parcelable {

    public String repairPicture;
    public String repairPictureSmall;

    private RepairPictureUrl(Parcel in) {
        repairPicture = in.readString();
        repairPictureSmall = in.readString();
    }

    public RepairPictureUrl() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null field is written as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(repairPicture);
        dest.writeString(repairPictureSmall);
    }

    public static final Creator<RepairPictureUrl> CREATOR = new Creator<RepairPictureUrl>() {

        @Override
        public RepairPictureUrl createFromParcel(Parcel in) {
            return new RepairPictureUrl(in);
        }

        @Override
        public RepairPictureUrl[] newArray(int size) {
            return new RepairPictureUrl[size];
        }
    };
}
