/*
 * Holds one ad slot entry as five strings and flattens them to a Parcel in declaration order. The
 * private constructor reads them back in the same order. The class is final, so no subclass can
 * extend this parcel format.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.HomePollingFigureDataCreator;

/**
 * 首页顶部广告位
 */
public final class HomePollingFigureData implements Parcelable {

    public String id;
    public String cellname;
    public String adname;
    public String url;
    /**
     * Kept as text; nothing here parses or checks the end time.
     */
    public String endtime;

    public static final Creator<HomePollingFigureData> CREATOR = new HomePollingFigureDataCreator();

    public HomePollingFigureData(Parcel parcel, HomePollingFigureDataCreator creator) {
        this(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Write order equals the read order below, so change both together.
        parcel.writeString(id);
        parcel.writeString(cellname);
        parcel.writeString(adname);
        parcel.writeString(url);
        parcel.writeString(endtime);
    }
    private HomePollingFigureData(Parcel parcel) {
        id = parcel.readString();
        cellname = parcel.readString();
        adname = parcel.readString();
        url = parcel.readString();
        endtime = parcel.readString();
    }
    public HomePollingFigureData () {

    }
}
