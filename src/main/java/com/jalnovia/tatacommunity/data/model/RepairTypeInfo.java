/*
 * Holds one repair type, with its code, name, description and sort value as strings, and carries
 * it across Android Parcels. writeToParcel and the private constructor behind CREATOR walk the
 * four fields in the same order, so any added field must be written and read at the same position.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 物业报修返回信息的结构类
 */
public class RepairTypeInfo implements Parcelable {

    public String repairCode;
    public String repairName;
    public String repairDescription;
    public String repairSort;


    private RepairTypeInfo(Parcel in) {
        repairCode = in.readString();
        repairName = in.readString();
        repairDescription = in.readString();
        repairSort = in.readString();
    }

    /**
     * Starts with all four fields null.
     */
    public RepairTypeInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(repairCode);
        dest.writeString(repairName);
        dest.writeString(repairDescription);
        dest.writeString(repairSort);
    }

    public static final Creator<RepairTypeInfo> CREATOR = new Creator<RepairTypeInfo>() {

        @Override
        public RepairTypeInfo createFromParcel(Parcel in) {
            return new RepairTypeInfo(in);
        }

        @Override
        public RepairTypeInfo[] newArray(int size) {
            return new RepairTypeInfo[size];
        }
    };
}
