/*
 * Holds the detail of one goods item as twenty strings, covering titles, stock and limits, prices,
 * classification, sales, shipping, partner and a collect flag. It moves the item through a Parcel.
 * writeToParcel and the private constructor walk the fields in the same fixed order, so that order
 * is the parcel format.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.GoodsDetailCreator;

public class GoodsDetail implements Parcelable{
    public String subTitle;
    /**
     * Flags and counts such as this one are held as strings; nothing in this class parses them.
     */
    public String buyLimit;
    public String isLimit;
    public String stock;
    public String partnerId;
    public String partnerName;
    public String content;
    public String title;
    public String price;
    public String nowPrice;
    public String description;
    public String isDown;
    public String firstClassify;
    public String secondClassify;
    public String saleCount;
    public String publishTime;
    public String carriage;
    public String logo;
    public String collectFlag;
    public String publishId;

    public static final Creator<GoodsDetail> CREATOR = new GoodsDetailCreator();

    /**
     * Public entry to the private parcel constructor; the creator argument is unused.
     */
    public GoodsDetail(Parcel parcel, GoodsDetailCreator creator) {
        this(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Twenty writes. A field left out or moved here without the same change in the reads below
        // shifts every later value into the wrong field.
        parcel.writeString(subTitle);
        parcel.writeString(buyLimit);
        parcel.writeString(isLimit);
        parcel.writeString(stock);
        parcel.writeString(partnerId);
        parcel.writeString(partnerName);
        parcel.writeString(content);
        parcel.writeString(title);
        parcel.writeString(price);
        parcel.writeString(nowPrice);
        parcel.writeString(description);
        parcel.writeString(isDown);
        parcel.writeString(firstClassify);
        parcel.writeString(secondClassify);
        parcel.writeString(saleCount);
        parcel.writeString(publishTime);
        parcel.writeString(carriage);
        parcel.writeString(logo);
        parcel.writeString(collectFlag);
        parcel.writeString(publishId);
    }
    /**
     * Mirrors the write order exactly. Reading a parcel written with a different field list would
     * put values into the wrong fields.
     */
    private GoodsDetail(Parcel parcel) {
        subTitle = parcel.readString();
        buyLimit = parcel.readString();
        isLimit = parcel.readString();
        stock = parcel.readString();
        partnerId = parcel.readString();
        partnerName = parcel.readString();
        content = parcel.readString();
        title = parcel.readString();
        price = parcel.readString();
        nowPrice = parcel.readString();
        description = parcel.readString();
        isDown = parcel.readString();
        firstClassify = parcel.readString();
        secondClassify = parcel.readString();
        saleCount = parcel.readString();
        publishTime = parcel.readString();
        carriage = parcel.readString();
        logo = parcel.readString();
        collectFlag = parcel.readString();
        publishId = parcel.readString();
    }
    public GoodsDetail () {

    }
}
