/*
 * Holds one auction detail record as fifteen strings and lets it cross Android component
 * boundaries as a Parcelable. writeToParcel and the private Parcel constructor handle the same
 * fields in the same order, and the platform uses CREATOR to call that constructor when it
 * rebuilds an instance. The getters and setters give plain access with no checks or conversion.
 * Counts, scores and times all stay as text, so any parsing belongs to the caller.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class IntegralAuctionDetailData implements Parcelable {
    /**
     * A no-argument instance starts with every field null until a setter runs. Parcel.writeString
     * accepts null and readString returns null for it, so nulls survive a round trip unchanged.
     */
    private String activityId;
    private String giftId;
    private String giftTitle;
    private String giftPicture;
    private String giftDescription;
    /**
     * plusIntegral, startIntegral, currentIntegral and currentCount are plain strings. Nothing in
     * this class checks that they hold numbers or does arithmetic on them.
     */
    private String plusIntegral;
    private String startIntegral;
    private String currentIntegral;
    private String currentUserId;
    private String currentCount;
    /**
     * startTime, endTime and systemTime are opaque strings here; this class never parses or
     * compares them.
     */
    private String startTime;
    private String endTime;
    private String systemTime;
    private String activityState;
    private String commentCount;

    @Override
    public int describeContents() {
        // Zero tells the platform the parcel carries no file descriptors, since only strings are
        // written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format. The Parcel constructor reads by position, not by
        // name, so adding, removing or swapping a line here without the same change there shifts
        // every later field into the wrong slot.
        dest.writeString(this.activityId);
        dest.writeString(this.giftId);
        dest.writeString(this.giftTitle);
        dest.writeString(this.giftPicture);
        dest.writeString(this.giftDescription);
        dest.writeString(this.plusIntegral);
        dest.writeString(this.startIntegral);
        dest.writeString(this.currentIntegral);
        dest.writeString(this.currentUserId);
        dest.writeString(this.currentCount);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.systemTime);
        dest.writeString(this.activityState);
        dest.writeString(this.commentCount);
    }

    public IntegralAuctionDetailData() {
    }

    /**
     * Private, so instances come from a parcel only through CREATOR. It must read exactly the
     * fifteen strings writeToParcel wrote, in the same sequence.
     */
    private IntegralAuctionDetailData(Parcel in) {
        this.activityId = in.readString();
        this.giftId = in.readString();
        this.giftTitle = in.readString();
        this.giftPicture = in.readString();
        this.giftDescription = in.readString();
        this.plusIntegral = in.readString();
        this.startIntegral = in.readString();
        this.currentIntegral = in.readString();
        this.currentUserId = in.readString();
        this.currentCount = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.systemTime = in.readString();
        this.activityState = in.readString();
        this.commentCount = in.readString();
    }

    /**
     * The platform finds this public static field named CREATOR by reflection when unparceling.
     * Renaming it or dropping static stops this type from being read back from an Intent or
     * Bundle.
     */
    public static final Parcelable.Creator<IntegralAuctionDetailData> CREATOR = new Parcelable.Creator<IntegralAuctionDetailData>() {
        public IntegralAuctionDetailData createFromParcel(Parcel source) {
            return new IntegralAuctionDetailData(source);
        }

        // Returns an array of nulls of the requested size, which the platform then fills when it
        // reads typed arrays.
        public IntegralAuctionDetailData[] newArray(int size) {
            return new IntegralAuctionDetailData[size];
        }
    };

    /**
     * Each accessor below returns or stores the reference exactly as given, without validation,
     * trimming or copying.
     */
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

    public String getGiftDescription() {
        return giftDescription;
    }

    public void setGiftDescription(String giftDescription) {
        this.giftDescription = giftDescription;
    }

    public String getPlusIntegral() {
        return plusIntegral;
    }

    public void setPlusIntegral(String plusIntegral) {
        this.plusIntegral = plusIntegral;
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

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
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

    public String getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }

    public String getActivityState() {
        return activityState;
    }

    public void setActivityState(String activityState) {
        this.activityState = activityState;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }
}
