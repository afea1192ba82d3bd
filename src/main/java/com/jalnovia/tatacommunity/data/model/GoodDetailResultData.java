/*
 * Wraps one GoodPicture so a goods picture can travel through a Parcel. It writes and reads the
 * four picture strings itself instead of parceling the GoodPicture as a whole.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.GoodDetailResultDataCreator;

//用于返回商品的图片
public class GoodDetailResultData implements Parcelable {
    /**
     * Created here so the parcel constructor can fill it in place; it must be non-null when
     * writeToParcel runs, or a NullPointerException is thrown.
     */
    public GoodPicture subData = new GoodPicture();
    public GoodDetailResultData () {
    }

    public GoodDetailResultData(Parcel parcel, GoodDetailResultDataCreator creator) {
        this(parcel);
    }

    public static final Creator<GoodDetailResultData> CREATOR = new GoodDetailResultDataCreator();
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Same four-string order as the reads in the private constructor.
        parcel.writeString(subData.goodsPic);
        parcel.writeString(subData.isAd);
        parcel.writeString(subData.goodsBigPic);
        parcel.writeString(subData.goodsSmallPic);
    }
    private GoodDetailResultData (Parcel parcel) {
        this.subData.goodsPic = parcel.readString();
        this.subData.isAd = parcel.readString();
        this.subData.goodsBigPic = parcel.readString();
        this.subData.goodsSmallPic = parcel.readString();
    }
}
