/*
 * Holds one shop's name, id, phone, logo, image and content text as strings and carries them
 * across Android Parcels. writeToParcel and the private constructor behind CREATOR use the same
 * order, name first and content last. A field moved on one side only would land in its neighbour's
 * slot when read back.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商户信息
 */
public class ShopInfo implements Parcelable {

    public String partnerName;
    public String partnerId;
    public String partnerPhone;
    public String partnerLogo;
    public String partnerImg;
    public String partnerContent;


    private ShopInfo(Parcel in) {
        partnerName = in.readString();
        partnerId = in.readString();
        partnerPhone = in.readString();
        partnerLogo = in.readString();
        partnerImg = in.readString();
        partnerContent = in.readString();
    }

    /**
     * Leaves all fields null; null values survive a Parcel round trip.
     */
    public ShopInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(partnerName);
        dest.writeString(partnerId);
        dest.writeString(partnerPhone);
        dest.writeString(partnerLogo);
        dest.writeString(partnerImg);
        dest.writeString(partnerContent);
    }

    public static final Creator<ShopInfo> CREATOR = new Creator<ShopInfo>() {

        @Override
        public ShopInfo createFromParcel(Parcel in) {
            return new ShopInfo(in);
        }

        @Override
        public ShopInfo[] newArray(int size) {
            return new ShopInfo[size];
        }
    };
}
