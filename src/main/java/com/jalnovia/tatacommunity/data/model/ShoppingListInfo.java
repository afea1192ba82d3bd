/*
 * Holds one cart item as strings (ids, pictures, prices, count, texts, carriage, selection and
 * limit values) and carries it across Android Parcels. writeToParcel and the private constructor
 * behind CREATOR use one order of fifteen strings that differs from the order the fields are
 * declared in. ShoppingInfo writes and reads the same fifteen strings itself in that same order.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 购物车商品
 */
public class ShoppingListInfo implements Parcelable{

    public String publishId;
    public String goodsId;
    public String goodsPic;
    /**
     * Prices are kept as text, so any arithmetic on them needs parsing first.
     */
    public String price;
    public String nowPrice;
    public String count;
    public String title;
    public String description;//商品描述
    public String carriage;
    public String selectStatus;
    public String goodsSmallPic;
    public String originalBigPic;
    public String subTitle;
    public String isLimit;
    public String buyLimit;


    private ShoppingListInfo(Parcel in) {
        publishId = in.readString();
        goodsId = in.readString();
        goodsPic = in.readString();
        price = in.readString();
        nowPrice = in.readString();
        count = in.readString();
        title = in.readString();
        // carriage is read before selectStatus and description, following writeToParcel rather
        // than the declaration order.
        carriage = in.readString();
        selectStatus = in.readString();
        description = in.readString();
        subTitle = in.readString();
        // buyLimit comes before isLimit on both sides.
        buyLimit = in.readString();
        isLimit = in.readString();
        goodsSmallPic = in.readString();
        originalBigPic = in.readString();
    }

    public ShoppingListInfo() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(publishId);
        dest.writeString(goodsId);
        dest.writeString(goodsPic);
        dest.writeString(price);
        dest.writeString(nowPrice);
        dest.writeString(count);
        dest.writeString(title);
        dest.writeString(carriage);
        dest.writeString(selectStatus);
        dest.writeString(description);
        dest.writeString(subTitle);
        dest.writeString(buyLimit);
        dest.writeString(isLimit);
        dest.writeString(goodsSmallPic);
        dest.writeString(originalBigPic);
    }

    public static final Creator<ShoppingListInfo> CREATOR = new Creator<ShoppingListInfo>() {

        @Override
        public ShoppingListInfo createFromParcel(Parcel in) {
            return new ShoppingListInfo(in);
        }

        @Override
        public ShoppingListInfo[] newArray(int size) {
            return new ShoppingListInfo[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }
}
