/*
 * Models an order summary: id, payment, shipping and deal states, receiver name, phone and address
 * parts, order time and total, all as strings. writeToParcel and the private Parcel constructor
 * share one ten-field order, and CREATOR ties them to the platform.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class MyGoodsOrderDetailDataData implements Parcelable {
    /**
     * 订单编号
     */
    public String orderId;
    /**
     * 支付状态
     */
    public String payState;
    /**
     * 发货状态
     */
    public String sendState;
    /**
     * 交易状态
     */
    public String dealState;
    /**
     * 收货人
     */
    public String receiverName;
    /**
     * 电话
     */
    public String receoverPhone;
    /**
     * 地址省市
     */
    public String orderArea;
    /**
     * 详细地址
     */
    public String orderStreet;
    /**
     * 下单时间
     */
    public String orderTime;
    /**
     * 订单总金额
     */
    public String orderTotal;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel layout runs from orderId through orderTotal. receoverPhone is sixth, so
        // adding a field before it shifts the phone and everything after.
        dest.writeString(this.orderId);
        dest.writeString(this.payState);
        dest.writeString(this.sendState);
        dest.writeString(this.dealState);
        dest.writeString(this.receiverName);
        dest.writeString(this.receoverPhone);
        dest.writeString(this.orderArea);
        dest.writeString(this.orderStreet);
        dest.writeString(this.orderTime);
        dest.writeString(this.orderTotal);
    }

    public MyGoodsOrderDetailDataData() {
    }

    /**
     * Reads the ten strings back by position; no value is parsed or checked.
     */
    private MyGoodsOrderDetailDataData(Parcel in) {
        this.orderId = in.readString();
        this.payState = in.readString();
        this.sendState = in.readString();
        this.dealState = in.readString();
        this.receiverName = in.readString();
        this.receoverPhone = in.readString();
        this.orderArea = in.readString();
        this.orderStreet = in.readString();
        this.orderTime = in.readString();
        this.orderTotal = in.readString();
    }

    /**
     * Must remain the public static field named CREATOR for the platform to unparcel this type.
     */
    public static final Parcelable.Creator<MyGoodsOrderDetailDataData> CREATOR = new Parcelable.Creator<MyGoodsOrderDetailDataData>() {
        public MyGoodsOrderDetailDataData createFromParcel(Parcel source) {
            return new MyGoodsOrderDetailDataData(source);
        }

        public MyGoodsOrderDetailDataData[] newArray(int size) {
            return new MyGoodsOrderDetailDataData[size];
        }
    };
}
