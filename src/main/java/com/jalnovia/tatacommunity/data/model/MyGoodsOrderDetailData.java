/*
 * Carries shipping details for an order: partner id, name, amount and freight, plus courier name
 * and tracking code. All six are strings parceled in declaration order and read back by the
 * private constructor through CREATOR.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class MyGoodsOrderDetailData implements Parcelable {
    /**
     * 运费合作商编码
     */
    public String partnerId;
    /**
     * 运费合作商名称
     */
    public String partnerName;
    /**
     * 运费合作商金额
     */
    public String partnerAmount;
    /**
     * 合作商运费
     */
    public String partnerFreight;
    /**
     * 快递公司名称
     */
    public String sendCompany = "";
    /**
     * 快递编号
     */
    public String sendCode = "";

    /**
     * Zero marks the parcel as holding no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Partner fields come first and courier fields last. The reader below depends on this
        // exact order.
        dest.writeString(this.partnerId);
        dest.writeString(this.partnerName);
        dest.writeString(this.partnerAmount);
        dest.writeString(this.partnerFreight);
        dest.writeString(this.sendCompany);
        dest.writeString(this.sendCode);
    }

    public MyGoodsOrderDetailData() {
    }

    /**
     * readString overwrites the empty-string defaults of sendCompany and sendCode. If null was
     * written, the field becomes null, not empty.
     */
    private MyGoodsOrderDetailData(Parcel in) {
        this.partnerId = in.readString();
        this.partnerName = in.readString();
        this.partnerAmount = in.readString();
        this.partnerFreight = in.readString();
        this.sendCompany = in.readString();
        this.sendCode = in.readString();
    }

    public static final Parcelable.Creator<MyGoodsOrderDetailData> CREATOR = new Parcelable.Creator<MyGoodsOrderDetailData>() {
        public MyGoodsOrderDetailData createFromParcel(Parcel source) {
            return new MyGoodsOrderDetailData(source);
        }

        public MyGoodsOrderDetailData[] newArray(int size) {
            return new MyGoodsOrderDetailData[size];
        }
    };
}
