/*
 * Carries one service entry: an image, a new image, a link and a display name. It is written to a
 * Parcel in the order pic, url, serviceName, newPic, and the private constructor reads it back in
 * that order through CREATOR.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LifeInfo implements Parcelable {

    /**
     * 图片
     */
    public String pic;
    /**
     * 跳转链接
     */
    public String url;
    /**
     * 跳转名称
     */
    public String serviceName;

    /**
     * 新图片
     */
    public String newPic;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // newPic is written last. Reordering these lines without the matching reads below would
        // swap images and links after unparceling.
        dest.writeString(this.pic);
        dest.writeString(this.url);
        dest.writeString(this.serviceName);
        dest.writeString(this.newPic);
    }

    public LifeInfo() {
    }

    /**
     * Reads by position. Each field is null unless a non-null string was written for it.
     */
    private LifeInfo(Parcel in) {
        this.pic = in.readString();
        this.url = in.readString();
        this.serviceName = in.readString();
        this.newPic = in.readString();
    }

    public static final Parcelable.Creator<LifeInfo> CREATOR = new Parcelable.Creator<LifeInfo>() {
        public LifeInfo createFromParcel(Parcel source) {
            return new LifeInfo(source);
        }

        public LifeInfo[] newArray(int size) {
            return new LifeInfo[size];
        }
    };
}
