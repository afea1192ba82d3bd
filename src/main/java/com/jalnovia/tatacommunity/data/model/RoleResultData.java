/*
 * Holds the roles string and telephone number from a role query and carries them across Android
 * Parcels. writeToParcel writes roles and then telnumber, and the private constructor behind
 * CREATOR reads them back in that same order.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 查询角色的信息的结构类
 */
public final class RoleResultData implements Parcelable {
    public String roles;
    public String telnumber;


    private RoleResultData(Parcel in) {
        roles = in.readString();
        telnumber = in.readString();
    }

    /**
     * Both fields start null, and a null survives a Parcel round trip.
     */
    public RoleResultData(){

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roles);
        dest.writeString(telnumber);
    }

    public static final Creator<RoleResultData> CREATOR = new Creator<RoleResultData>() {
        @Override
        public RoleResultData createFromParcel(Parcel in) {
            return new RoleResultData(in);
        }

        @Override
        public RoleResultData[] newArray(int size) {
            return new RoleResultData[size];
        }
    };

}
