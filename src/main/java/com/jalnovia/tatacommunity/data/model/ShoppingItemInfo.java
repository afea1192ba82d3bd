/*
 * Holds a partner's data for a cart entry and carries part of it across Android Parcels.
 * writeToParcel and the private constructor behind CREATOR handle seven strings, partnerId through
 * partnerFreight, in the same order. goodsNum, publishId, count, partnerClassifyType and calendar
 * are not written, so a copy rebuilt from a Parcel has them null.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.DeliveryTimeData;

/**
 * 购物车商品分类subData信息
 */
public class ShoppingItemInfo implements Parcelable{

    public String partnerId;
    public String partnerName;
    public String partnerCarriage;
    public String partnerSelect;
    public String vefityInfo;
    public String partnerAmount;
    public String partnerFreight;
    public String goodsNum;
    public String publishId;
    public String count;
    /** The partner's kind: "1" delivers at a time the buyer books. */
    public String partnerClassifyType;
    /** The days and times the partner delivers at. */
    public DeliveryTimeData calendar;



    /**
     * Reads exactly the seven strings writeToParcel writes; ShoppingInfo does not use this and
     * reads only the first four itself.
     */
    private ShoppingItemInfo(Parcel in) {
        partnerId = in.readString();
        partnerName = in.readString();
        partnerCarriage = in.readString();
        partnerSelect = in.readString();
        vefityInfo = in.readString();
        partnerAmount = in.readString();
        partnerFreight = in.readString();
    }

    /**
     * All fields, including calendar, start null.
     */
    public ShoppingItemInfo() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(partnerId);
        dest.writeString(partnerName);
        dest.writeString(partnerCarriage);
        dest.writeString(partnerSelect);
        dest.writeString(vefityInfo);
        dest.writeString(partnerAmount);
        dest.writeString(partnerFreight);
    }

    public static final Creator<ShoppingItemInfo> CREATOR = new Creator<ShoppingItemInfo>() {

        @Override
        public ShoppingItemInfo createFromParcel(Parcel in) {
            return new ShoppingItemInfo(in);
        }

        @Override
        public ShoppingItemInfo[] newArray(int size) {
            return new ShoppingItemInfo[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }
}
