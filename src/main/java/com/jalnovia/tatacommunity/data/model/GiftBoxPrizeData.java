/*
 * Holds one gift-box prize record as seven strings and lets Android pass it between components as
 * a Parcelable. writeToParcel flattens the fields in a fixed order, and the private Parcel
 * constructor reads them back in that same order. Code in other packages reaches that constructor
 * through the public constructor that takes a creator. Every field except activityId has a setter.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.GiftBoxPrizeDataCreator;

public class GiftBoxPrizeData implements Parcelable {

    /**
     * Has no setter, so it gets a value only when the object is rebuilt from a parcel; otherwise
     * it stays null.
     */
    private String  activityId;
    private String awardName;
    private String awardClass;
    private String  awardUrl;
    private String sendState;
    private String  awardId;
    private String  awardTime;


    /**
     * Factory that Android uses to rebuild instances from a Parcel, for example one taken from an
     * Intent extra or a Bundle.
     */
    public static final Creator<GiftBoxPrizeData> CREATOR = new GiftBoxPrizeDataCreator();

    /**
     * Public entry to the private parcel constructor, reachable from other packages; the creator
     * argument is not used.
     */
    public GiftBoxPrizeData(Parcel parcel, GiftBoxPrizeDataCreator creator) {
        this(parcel);
    }

    @Override
    public int describeContents() {
        // Zero means the flattened form holds no file descriptors.
        return 0;
    }
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order is the parcel format and must match the reads in the private constructor
        // field for field, or values land in the wrong fields. A null string goes in as null and
        // reads back as null.
        parcel.writeString(activityId);
        parcel.writeString(awardName);
        parcel.writeString(awardClass);
        parcel.writeString(awardUrl);
        parcel.writeString(sendState);
        parcel.writeString(awardId);
        parcel.writeString(awardTime);
    }


    public GiftBoxPrizeData() {
    }

    private GiftBoxPrizeData(Parcel parcel) {
        activityId = parcel.readString();
        awardName = parcel.readString();
        awardClass = parcel.readString();
        awardUrl = parcel.readString();
        sendState = parcel.readString();
        awardId = parcel.readString();
        awardTime = parcel.readString();
    }

    public String getActivityId() {
        return activityId;
    }

    public String getAwardName() {
        return awardName;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public String getAwardClass() {
        return awardClass;
    }

    public void setAwardClass(String awardClass) {
        this.awardClass = awardClass;
    }

    public String getAwardUrl() {
        return awardUrl;
    }

    public void setAwardUrl(String awardUrl) {
        this.awardUrl = awardUrl;
    }

    public String getSendState() {
        return sendState;
    }

    public void setSendState(String sendState) {
        this.sendState = sendState;
    }

    public String getAwardId() {
        return awardId;
    }

    public void setAwardId(String awardId) {
        this.awardId = awardId;
    }

    public String getAwardTime() {
        return awardTime;
    }

    public void setAwardTime(String awardTime) {
        this.awardTime = awardTime;
    }
}
