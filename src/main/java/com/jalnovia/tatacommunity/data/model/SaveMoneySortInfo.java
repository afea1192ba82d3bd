/*
 * Holds one category with its code, name and type and carries it across Android Parcels. Only the
 * three strings are written and read. selectedFlag is left out, so a copy rebuilt through CREATOR
 * always starts with selectedFlag false, whatever the sent object held.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 特权商品分类列表
 */
public class SaveMoneySortInfo implements Parcelable {
    public String categoryCode;
    public String categoryName;
    public String categoryType;
    /**
     * Set from outside this class and not carried across a Parcel.
     */
    public boolean selectedFlag = false;

    private SaveMoneySortInfo(Parcel in) {
        categoryCode = in.readString();
        categoryName= in.readString();
        categoryType = in.readString();
    }

    public SaveMoneySortInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryCode);
        dest.writeString(categoryName);
        dest.writeString(categoryType);
    }

    public static final Creator<SaveMoneySortInfo> CREATOR = new Creator<SaveMoneySortInfo>() {

        @Override
        public SaveMoneySortInfo createFromParcel(Parcel in) {
            return new SaveMoneySortInfo(in);
        }

        @Override
        public SaveMoneySortInfo[] newArray(int size) {
            return new SaveMoneySortInfo[size];
        }
    };
}
