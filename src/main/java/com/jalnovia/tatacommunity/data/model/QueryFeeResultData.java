/*
 * Holds one fee query result as six strings and carries it across Android Parcels. writeToParcel
 * writes the fields in a fixed order, and the private constructor, reached through CREATOR, reads
 * them back in that same order. Adding or moving a field means changing both places together, or
 * every later field lands in the wrong slot.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 查询费用信息的结构类
 */
public final class QueryFeeResultData implements Parcelable {
    public String itemname;
    public String billid;
    public String fee;
    public String startdate;
    public String enddate;
    /**
     * Kept as a string like the other fields, so it goes through writeString and readString with
     * them.
     */
    public String isChecked;

    private QueryFeeResultData(Parcel in) {
        itemname = in.readString();
        billid = in.readString();
        fee = in.readString();
        startdate = in.readString();
        enddate = in.readString();
        isChecked = in.readString();
    }

    public QueryFeeResultData(){

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemname);
        dest.writeString(billid);
        dest.writeString(fee);
        dest.writeString(startdate);
        dest.writeString(enddate);
        dest.writeString(isChecked);
    }

    public static final Creator<QueryFeeResultData> CREATOR = new Creator<QueryFeeResultData>() {
        @Override
        public QueryFeeResultData createFromParcel(Parcel in) {
            return new QueryFeeResultData(in);
        }

        @Override
        public QueryFeeResultData[] newArray(int size) {
            return new QueryFeeResultData[size];
        }
    };

}
