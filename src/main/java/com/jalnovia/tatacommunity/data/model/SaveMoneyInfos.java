/*
 * Groups one category (subData) with its list of shop entries (subList) and carries the pair
 * across Android Parcels. writeToParcel spells out subData's four strings itself and then writes
 * subList with writeList. The private constructor builds a new SaveMoneyInfo from those strings
 * and reads the list back with SaveMoneyShopInfo's class loader.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 省钱服务信息
 */
public class SaveMoneyInfos implements Parcelable {

    public SaveMoneyInfo subData;
    /**
     * Has no default list: it stays null until it is set or read from a Parcel.
     */
    public List<SaveMoneyShopInfo> subList ;


    private SaveMoneyInfos(Parcel in) {
        subData = new SaveMoneyInfo();
        subData.classifyId = in.readString();
        subData.classifyTitle = in.readString();
        subData.classifySort = in.readString();
        subData.classifyImg = in.readString();
        // The class loader lets the Parcel rebuild each element as a SaveMoneyShopInfo.
        subList = in.readArrayList(SaveMoneyShopInfo.class.getClassLoader());
    }

    public SaveMoneyInfos() {

    }

    public SaveMoneyInfo getSubData() {
        return subData;
    }

    public void setSubData(SaveMoneyInfo subData) {
        this.subData = subData;
    }

    public List<SaveMoneyShopInfo> getSubList() {
        return subList;
    }

    public void setSubList(List<SaveMoneyShopInfo> subList) {
        this.subList = subList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // subData must be set before writing, because its fields are read directly.
        dest.writeString(subData.classifyId);
        dest.writeString(subData.classifyTitle);
        dest.writeString(subData.classifySort);
        dest.writeString(subData.classifyImg);
        dest.writeList(subList);
    }

    public static final Creator<SaveMoneyInfos> CREATOR = new Creator<SaveMoneyInfos>() {

        @Override
        public SaveMoneyInfos createFromParcel(Parcel in) {
            return new SaveMoneyInfos(in);
        }

        @Override
        public SaveMoneyInfos[] newArray(int size) {
            return new SaveMoneyInfos[size];
        }
    };
}
