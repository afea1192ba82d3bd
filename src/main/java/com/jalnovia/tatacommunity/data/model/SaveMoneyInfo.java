/*
 * Holds one category record, with its id, title, sort value and image, all as strings, and carries
 * it across Android Parcels. SaveMoneyInfos writes and reads these four fields itself instead of
 * calling this class. A field added here is therefore not carried inside that class until it is
 * added there as well.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 特权商品分类列表
 */
public class SaveMoneyInfo implements Parcelable {
    public String classifyId;
    public String classifyTitle;
    public String classifySort;
    public String classifyImg;


    private SaveMoneyInfo(Parcel in) {
        classifyId = in.readString();
        classifyTitle = in.readString();
        classifySort = in.readString();
        classifyImg = in.readString();
    }

    public SaveMoneyInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(classifyId);
        dest.writeString(classifyTitle);
        dest.writeString(classifySort);
        dest.writeString(classifyImg);
    }

    public static final Creator<SaveMoneyInfo> CREATOR = new Creator<SaveMoneyInfo>() {

        @Override
        public SaveMoneyInfo createFromParcel(Parcel in) {
            return new SaveMoneyInfo(in);
        }

        @Override
        public SaveMoneyInfo[] newArray(int size) {
            return new SaveMoneyInfo[size];
        }
    };
}
