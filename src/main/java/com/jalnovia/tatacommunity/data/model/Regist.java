/*
 * Holds the five strings of a user registration and carries them across Android Parcels.
 * writeToParcel and the private constructor used by CREATOR handle username, password, teleno,
 * mail and imei in one fixed order; reordering one side alone shifts every later field into the
 * wrong slot.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 注册用户的结构类
 */
public final class Regist implements Parcelable {
    public String username;
    public String password;
    public String teleno;
    public String mail;
    public String imei;

    private Regist(Parcel in) {
        username = in.readString();
        password = in.readString();
        teleno = in.readString();
        mail = in.readString();
        imei = in.readString();
    }

    /**
     * Leaves every field null; the caller fills them before the object is written.
     */
    public Regist(){

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(username);
        dest.writeString(password);
        dest.writeString(teleno);
        dest.writeString(mail);
        dest.writeString(imei);
    }

    public static final Creator<Regist> CREATOR = new Creator<Regist>() {
        @Override
        public Regist createFromParcel(Parcel in) {
            return new Regist(in);
        }

        @Override
        public Regist[] newArray(int size) {
            return new Regist[size];
        }
    };

}
