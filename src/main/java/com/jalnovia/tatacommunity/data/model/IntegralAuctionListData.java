/*
 * Holds one auction list entry as thirteen strings and moves it between Android components through
 * Parcel. writeToParcel defines the field order, and the private Parcel constructor mirrors it.
 * CREATOR is the hook the platform calls to rebuild an entry, for example from a list put into an
 * Intent. The accessors are plain pass-throughs, and prices, point amounts and times are never
 * parsed here.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class IntegralAuctionListData implements Parcelable {
    /**
     * availableIntegral goes first in the parcel and takes the first read. Moving it changes the
     * position of every field after it.
     */
    private String availableIntegral;
    private String activityId;
    private String giftId;
    private String giftTitle;
    private String giftPicture;
    private String giftPrice;
    /**
     * giftPrice and costIntegral are kept as text. Formatting or numeric checks are up to whoever
     * reads them.
     */
    private String costIntegral;
    private String startIntegral;
    private String currentIntegral;
    private String currentCount;
    private String startTime;
    private String endTime;
    private String activityState;

    @Override
    public int describeContents() {
        // No file descriptors are written, so zero is the right content mask.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel keeps no field names, only order. The constructor below must read these thirteen
        // values in the same sequence, or values land in the wrong fields without any error.
        dest.writeString(this.availableIntegral);
        dest.writeString(this.activityId);
        dest.writeString(this.giftId);
        dest.writeString(this.giftTitle);
        dest.writeString(this.giftPicture);
        dest.writeString(this.giftPrice);
        dest.writeString(this.costIntegral);
        dest.writeString(this.startIntegral);
        dest.writeString(this.currentIntegral);
        dest.writeString(this.currentCount);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.activityState);
    }

    public IntegralAuctionListData() {
    }

    /**
     * Private, so this reader is reached only through CREATOR. A null written on the other side
     * comes back as null.
     */
    private IntegralAuctionListData(Parcel in) {
        this.availableIntegral = in.readString();
        this.activityId = in.readString();
        this.giftId = in.readString();
        this.giftTitle = in.readString();
        this.giftPicture = in.readString();
        this.giftPrice = in.readString();
        this.costIntegral = in.readString();
        this.startIntegral = in.readString();
        this.currentIntegral = in.readString();
        this.currentCount = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.activityState = in.readString();
    }

    /**
     * Looked up by its exact name by the platform; it must stay public, static and typed for this
     * class.
     */
    public static final Parcelable.Creator<IntegralAuctionListData> CREATOR = new Parcelable.Creator<IntegralAuctionListData>() {
        public IntegralAuctionListData createFromParcel(Parcel source) {
            return new IntegralAuctionListData(source);
        }

        // Gives an unfilled array of the given size; the platform places the entries afterward.
        public IntegralAuctionListData[] newArray(int size) {
            return new IntegralAuctionListData[size];
        }
    };

    /**
     * The accessors do no checks, so an unset field reads back as null.
     */
    public String getAvailableIntegral() {
        return availableIntegral;
    }

    public void setAvailableIntegral(String availableIntegral) {
        this.availableIntegral = availableIntegral;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftTitle() {
        return giftTitle;
    }

    public void setGiftTitle(String giftTitle) {
        this.giftTitle = giftTitle;
    }

    public String getGiftPicture() {
        return giftPicture;
    }

    public void setGiftPicture(String giftPicture) {
        this.giftPicture = giftPicture;
    }

    public String getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(String giftPrice) {
        this.giftPrice = giftPrice;
    }

    public String getCostIntegral() {
        return costIntegral;
    }

    public void setCostIntegral(String costIntegral) {
        this.costIntegral = costIntegral;
    }

    public String getStartIntegral() {
        return startIntegral;
    }

    public void setStartIntegral(String startIntegral) {
        this.startIntegral = startIntegral;
    }

    public String getCurrentIntegral() {
        return currentIntegral;
    }

    public void setCurrentIntegral(String currentIntegral) {
        this.currentIntegral = currentIntegral;
    }

    public String getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(String currentCount) {
        this.currentCount = currentCount;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getActivityState() {
        return activityState;
    }

    public void setActivityState(String activityState) {
        this.activityState = activityState;
    }
}
