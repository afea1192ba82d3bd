/*
 * Holds four strings for one goods picture: the main, large and small picture fields and an ad
 * flag. It flattens them to a Parcel in a fixed order, and the private constructor reads them back
 * in that same order.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.GoodPictureCreator;

public class GoodPicture implements Parcelable{
    /**
     * 商品的图片
     */
    public String goodsPic;
    /**
     * Kept as text; this class does no parsing of it.
     */
    public String isAd;              //是否广告
    public String goodsBigPic;       //大图
    public String goodsSmallPic;     //小图

    public static final Creator<GoodPicture> CREATOR = new GoodPictureCreator();

    public GoodPicture(Parcel parcel, GoodPictureCreator creator) {
        this(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Must match the private constructor's reads, and GoodDetailResultData repeats this same
        // order on its own.
        parcel.writeString(goodsPic);
        parcel.writeString(isAd);
        parcel.writeString(goodsBigPic);
        parcel.writeString(goodsSmallPic);
    }

    private GoodPicture(Parcel parcel) {
        goodsPic = parcel.readString();
        isAd = parcel.readString();
        goodsBigPic = parcel.readString();
        goodsSmallPic = parcel.readString();
    }
    public GoodPicture () {

    }
}
