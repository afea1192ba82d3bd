/*
 * Holds one shop under a category, with its id, background, logo, two ad texts and sort value as
 * strings, and carries it across Android Parcels. Each element of SaveMoneyInfos.subList goes
 * through writeToParcel and through the private constructor behind CREATOR, so the six fields must
 * stay in the same order on both sides.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 特权商品分类下的商户信息
 */
public class SaveMoneyShopInfo implements Parcelable {
    public String partnerId;
    public String partnerBackground;
    public String partnerLogo;
    public String adFirst;
    public String adSecond;
    public String partnerSort;


    /**
     * Reads the fields in the order writeToParcel writes them, starting with partnerId.
     */
    private SaveMoneyShopInfo(Parcel in) {
        partnerId = in.readString();
        partnerBackground = in.readString();
        partnerLogo = in.readString();
        adFirst = in.readString();
        adSecond = in.readString();
        partnerSort = in.readString();
    }

    public SaveMoneyShopInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(partnerId);
        dest.writeString(partnerBackground);
        dest.writeString(partnerLogo);
        dest.writeString(adFirst);
        dest.writeString(adSecond);
        dest.writeString(partnerSort);
    }

    public static final Creator<SaveMoneyShopInfo> CREATOR = new Creator<SaveMoneyShopInfo>() {

        @Override
        public SaveMoneyShopInfo createFromParcel(Parcel in) {
            return new SaveMoneyShopInfo(in);
        }

        @Override
        public SaveMoneyShopInfo[] newArray(int size) {
            return new SaveMoneyShopInfo[size];
        }
    };
}
