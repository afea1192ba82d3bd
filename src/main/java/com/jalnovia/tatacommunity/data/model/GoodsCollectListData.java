/*
 * Carries a list of favourited goods through a Parcel. writeToParcel writes the element count and
 * then twelve strings per element. The private constructor reads the count and rebuilds each
 * GoodsCollectData field by field in the same order. This format does not use GoodsCollectData's
 * own parceling, so the two field orders must be kept in step by hand.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.GoodsCollectListDataCreator;

public class GoodsCollectListData implements Parcelable {
    /**
     * Initialised here so the parcel constructor can append to it, and so an object built with the
     * no-arg constructor starts with an empty list.
     */
    public List<GoodsCollectData> subList = new ArrayList<GoodsCollectData>();

    public GoodsCollectListData(Parcel parcel, GoodsCollectListDataCreator creator) {
        this(parcel);
    }

    public List<GoodsCollectData> getSubList() {
        return subList;
    }

    /**
     * Stores the given list itself, so later changes to that list show up here. If the list is
     * null, writeToParcel throws.
     */
    public void setSubList(List<GoodsCollectData> subList) {
        this.subList = subList;
    }

    public static final Creator<GoodsCollectListData> CREATOR = new GoodsCollectListDataCreator();
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The count comes first: two items give an int 2 followed by 24 strings. An empty list
        // writes only 0, and a null element throws a NullPointerException.
        parcel.writeInt(subList.size());
        for (int i = 0;i < subList.size(); i++) {
            parcel.writeString(subList.get(i).goodsId);
            parcel.writeString(subList.get(i).goodsPic);
            parcel.writeString(subList.get(i).partnerId);
            parcel.writeString(subList.get(i).publishId);
            parcel.writeString(subList.get(i).goodsTitle);
            parcel.writeString(subList.get(i).subTitle);
            parcel.writeString(subList.get(i).goodsDescription);
            parcel.writeString(subList.get(i).price);
            parcel.writeString(subList.get(i).nowPrice);
            parcel.writeString(subList.get(i).indbTime);
            parcel.writeString(subList.get(i).goodsSmallPic);
            parcel.writeString(subList.get(i).originalBigPic);
        }
    }
    private GoodsCollectListData(Parcel parcel) {
        // The count is read once into n; when n is 0, no items are added. Each element is added
        // before its fields are set so that get(i) finds it. This works because the list starts
        // empty when the field initializer runs before this body.
        for (int i = 0, n = parcel.readInt(); i < n; i++) {
            subList.add(new GoodsCollectData());
            subList.get(i).goodsId = parcel.readString();
            subList.get(i).goodsPic = parcel.readString();
            subList.get(i).partnerId = parcel.readString();
            subList.get(i).publishId = parcel.readString();
            subList.get(i).goodsTitle = parcel.readString();
            subList.get(i).subTitle = parcel.readString();
            subList.get(i).goodsDescription = parcel.readString();
            subList.get(i).price = parcel.readString();
            subList.get(i).nowPrice = parcel.readString();
            subList.get(i).indbTime = parcel.readString();
            subList.get(i).goodsSmallPic = parcel.readString();
            subList.get(i).originalBigPic = parcel.readString();
        }
    }
    public GoodsCollectListData () {

    }
}
