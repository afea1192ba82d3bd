/*
 * Holds one favourited goods entry as twelve public strings. It parcels them by writing them in
 * declaration order, and the private constructor reads them back in that same order.
 * GoodsCollectListData copies this order into its own list format instead of calling these
 * methods.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.GoodsCollectDataCreator;

//用来存储单个商品收藏的数据
public class GoodsCollectData implements Parcelable{
    public String goodsId;
    public String goodsPic;
    public String partnerId;
    public String publishId;
    public String goodsTitle;
    public String subTitle;
    public String goodsDescription;
    /**
     * Prices are kept as text exactly as set; no conversion happens here.
     */
    public String price;
    public String nowPrice;
    public String indbTime;
    public String goodsSmallPic;
    public String originalBigPic;

    public static final Creator<GoodsCollectData> CREATOR = new GoodsCollectDataCreator();

    /**
     * Public entry to the private parcel constructor; the creator argument is unused.
     */
    public GoodsCollectData(Parcel parcel, GoodsCollectDataCreator creator) {
        this(parcel);
    }

    public GoodsCollectData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // These twelve writes in this order are the format. A new field must be added at the same
        // position here, in the reads below, and in GoodsCollectListData, which writes these
        // fields itself.
        parcel.writeString(goodsId);
        parcel.writeString(goodsPic);
        parcel.writeString(partnerId);
        parcel.writeString(publishId);
        parcel.writeString(goodsTitle);
        parcel.writeString(subTitle);
        parcel.writeString(goodsDescription);
        parcel.writeString(price);
        parcel.writeString(nowPrice);
        parcel.writeString(indbTime);
        parcel.writeString(goodsSmallPic);
        parcel.writeString(originalBigPic);
    }
    private GoodsCollectData(Parcel parcel) {
        goodsId = parcel.readString();
        goodsPic = parcel.readString();
        partnerId = parcel.readString();
        publishId = parcel.readString();
        goodsTitle = parcel.readString();
        subTitle = parcel.readString();
        goodsDescription = parcel.readString();
        price = parcel.readString();
        nowPrice = parcel.readString();
        indbTime = parcel.readString();
        goodsSmallPic = parcel.readString();
        originalBigPic = parcel.readString();
    }
}
