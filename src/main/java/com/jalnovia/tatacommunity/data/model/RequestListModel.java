/*
 * Wraps a list of image URI strings so it can pass through an Android Parcel as one object.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RequestListModel implements Parcelable{

    /**
     * Starts as an empty list, so a default instance can be written and readList has a list to add
     * to.
     */
    public List<String> recyclerImageViewUri = new ArrayList<>();

    public RequestListModel() {

    }

    public RequestListModel(List<String> recyclerImageViewUri) {
        // Stores the caller's list itself, so later changes on either side show on both.
        this.recyclerImageViewUri = recyclerImageViewUri;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(recyclerImageViewUri);
    }

    public static final Creator<RequestListModel> CREATOR = new Creator<RequestListModel>() {

        @Override
        public RequestListModel createFromParcel(Parcel in) {
            RequestListModel mData = new RequestListModel();
            // readList appends to the list it is given, which here is the fresh empty one from the
            // default constructor.
            in.readList(mData.recyclerImageViewUri,String.class.getClassLoader());
            return mData;
        }

        @Override
        public RequestListModel[] newArray(int size) {
            return new RequestListModel[size];
        }
    };
}
