/*
 * Holds one order line item: publish id, goods id, price, count, title and three picture paths,
 * all as strings. It is parceled in declaration order and read back in that order by the private
 * constructor through CREATOR.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class MyGoodsOrderListDetailData implements Parcelable {
    /**
     * 发布ID
     */
    public String publishId;
    /**
     * 商品ID
     */
    public String goodsId;
    /**
     * 价格
     */
    public String price;
    /**
     * 数量
     */
    public String count;
    /**
     * 标题
     */
    public String title;
    /**
     * 图片路径
     */
    public String goodsPic;
    /**
     * 图片小图
     */
    public String goodsSmallPic;
    /**
     * 图片大图
     */
    public String originalBigPic;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // price and count travel as text. The order of these eight writes is the only thing that
        // maps values back to fields.
        dest.writeString(this.publishId);
        dest.writeString(this.goodsId);
        dest.writeString(this.price);
        dest.writeString(this.count);
        dest.writeString(this.title);
        dest.writeString(this.goodsPic);
        dest.writeString(this.goodsSmallPic);
        dest.writeString(this.originalBigPic);
    }

    public MyGoodsOrderListDetailData() {
    }

    /**
     * Reads the same eight positions. A null written for a field comes back as null.
     */
    private MyGoodsOrderListDetailData(Parcel in) {
        this.publishId = in.readString();
        this.goodsId = in.readString();
        this.price = in.readString();
        this.count = in.readString();
        this.title = in.readString();
        this.goodsPic = in.readString();
        this.goodsSmallPic = in.readString();
        this.originalBigPic = in.readString();
    }

    public static final Parcelable.Creator<MyGoodsOrderListDetailData> CREATOR = new Parcelable.Creator<MyGoodsOrderListDetailData>() {
        public MyGoodsOrderListDetailData createFromParcel(Parcel source) {
            return new MyGoodsOrderListDetailData(source);
        }

        // Gives an array of nulls of the requested size for the platform to fill.
        public MyGoodsOrderListDetailData[] newArray(int size) {
            return new MyGoodsOrderListDetailData[size];
        }
    };
}
