/*
 * Holds one category entry with a parent code, name, type and code, and parcels them as four
 * strings in a fixed order. The selection flag is not part of the parcel.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.GroupBuyingSortInfoCreator;

//团购的分类信息
public class GroupBuyingSortInfo implements Parcelable {

    /**
     * Not written to the parcel, so a copy rebuilt from one starts as false whatever the original
     * held.
     */
    public boolean selectedFlag = false;
    public String parentId;          //父分类编码
    public String categoryName;      //分类名称
    public String categoryType;      //分类类型
    public String categoryCode;      //分类编码


    public static final Creator<GroupBuyingSortInfo> CREATOR = new GroupBuyingSortInfoCreator();

    public GroupBuyingSortInfo(Parcel parcel, GroupBuyingSortInfoCreator creator) {
        this(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Order must match the reads in the private constructor.
        parcel.writeString(parentId);
        parcel.writeString(categoryName);
        parcel.writeString(categoryType);
        parcel.writeString(categoryCode);
    }

    private GroupBuyingSortInfo(Parcel parcel) {
        parentId = parcel.readString();
        categoryName = parcel.readString();
        categoryType = parcel.readString();
        categoryCode = parcel.readString();
    }

    public GroupBuyingSortInfo () {

    }
}
