/*
 * Groups one shop in a shopping cart (subData) with its goods (subList) and carries the group
 * across Android Parcels. Instead of calling the two classes' own Parcel methods, writeToParcel
 * writes four subData strings, the goods count and fifteen strings per item. The private
 * constructor reads them back in the same order into the instances the field initializers create.
 * Fields of subData other than those four come back null.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车商品分类
 */
public class ShoppingInfo implements Parcelable {

   /**
    * Created before the constructor body runs, so the private constructor can fill it without a
    * null check.
    */
   public ShoppingItemInfo subData = new ShoppingItemInfo();
    public List<ShoppingListInfo> subList = new ArrayList<>();


    private ShoppingInfo(Parcel in) {
        subData.partnerId = in.readString();
        subData.partnerName = in.readString();
        subData.partnerCarriage = in.readString();
        subData.partnerSelect= in.readString();
        // The count written by writeToParcel; it decides how many groups of fifteen strings
        // follow.
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            // Each new item is appended at index i, so get(i) below reaches the one just added;
            // this holds because subList starts empty.
            subList.add(new ShoppingListInfo());
            subList.get(i).publishId = in.readString();
            subList.get(i).goodsId = in.readString();
            subList.get(i).goodsPic = in.readString();
            subList.get(i).price = in.readString();
            subList.get(i).nowPrice = in.readString();
            subList.get(i).count = in.readString();
            subList.get(i).title = in.readString();
            subList.get(i).carriage = in.readString();
            subList.get(i).selectStatus = in.readString();
            subList.get(i).description = in.readString();
            subList.get(i).subTitle = in.readString();
            subList.get(i).buyLimit = in.readString();
            subList.get(i).isLimit = in.readString();
            subList.get(i).goodsSmallPic = in.readString();
            subList.get(i).originalBigPic = in.readString();
        }
    }

    public ShoppingInfo() {
    }

    public ShoppingItemInfo getSubData() {
        return subData;
    }

    public void setSubData(ShoppingItemInfo subData) {
        this.subData = subData;
    }

    public List<ShoppingListInfo> getSubList() {
        return subList;
    }

    public void setSubList(List<ShoppingListInfo> subList) {
        this.subList = subList;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // subData must be non-null here; the field initializer gives that unless setSubData was
        // passed null.
        dest.writeString(subData.partnerId);
        dest.writeString(subData.partnerName);
        dest.writeString(subData.partnerCarriage);
        dest.writeString(subData.partnerSelect);
        // Each entry is written as fifteen strings in ShoppingListInfo's own field order. Two
        // entries give thirty strings after the four partner ones and the entry count.
        dest.writeInt(subList.size());
        // With an empty subList this writes just the four strings and a 0, and reading back gives
        // an empty list.
        for (int i = 0; i < subList.size(); i++) {
            dest.writeString(subList.get(i).publishId);
            dest.writeString(subList.get(i).goodsId);
            dest.writeString(subList.get(i).goodsPic);
            dest.writeString(subList.get(i).price);
            dest.writeString(subList.get(i).nowPrice);
            dest.writeString(subList.get(i).count);
            dest.writeString(subList.get(i).title);
            dest.writeString(subList.get(i).carriage);
            dest.writeString(subList.get(i).selectStatus);
            dest.writeString(subList.get(i).description);
            dest.writeString(subList.get(i).subTitle);
            dest.writeString(subList.get(i).buyLimit);
            dest.writeString(subList.get(i).isLimit);
            dest.writeString(subList.get(i).goodsSmallPic);
            dest.writeString(subList.get(i).originalBigPic);
        }
    }
    public static final Creator<ShoppingInfo> CREATOR = new Creator<ShoppingInfo>() {

        @Override
        public ShoppingInfo createFromParcel(Parcel in) {
            return new ShoppingInfo(in);
        }

        @Override
        public ShoppingInfo[] newArray(int size) {
            return new ShoppingInfo[size];
        }
    };
}
