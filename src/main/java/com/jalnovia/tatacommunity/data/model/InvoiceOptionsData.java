/*
 * Pairs an invoice item code with its display name, and can travel either as a Parcelable or
 * through Java serialization. The two strings are parceled code first, then name.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Implementing both interfaces lets the same object go into a Parcel or a serialized stream.
 * Parcel order and Java serialization are separate formats and change independently.
 */
public final class InvoiceOptionsData implements Parcelable , java.io.Serializable{

    /**
     * 发票项目代码
     */
    public String invItemCode = "";
    /**
     * 发票项目名称
     */
    public String invItemName = "";


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The empty-string defaults apply only to the no-argument constructor. A parcel that
        // carried null gives null back through readString.
        dest.writeString(this.invItemCode);
        dest.writeString(this.invItemName);
    }

    public InvoiceOptionsData() {
    }

    private InvoiceOptionsData(Parcel in) {
        this.invItemCode = in.readString();
        this.invItemName = in.readString();
    }

    public static final Parcelable.Creator<InvoiceOptionsData> CREATOR = new Parcelable.Creator<InvoiceOptionsData>() {
        public InvoiceOptionsData createFromParcel(Parcel source) {
            return new InvoiceOptionsData(source);
        }

        public InvoiceOptionsData[] newArray(int size) {
            return new InvoiceOptionsData[size];
        }
    };
}
