/*
 * Represents one notice message with ten public string fields and lets it pass between components
 * as a Parcelable. Only five of the fields have getters and setters; the rest are read and written
 * directly. writeToParcel and the public Parcel constructor share one fixed field order, and
 * CREATOR wraps that constructor.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class Messages implements Parcelable {
    public String id;
    public String cellname;
    public String noticename;
    public String content;
    public String addtime;
    public String sign;
    public String type;
    public String detailtypename;
    public String noticeabstract;
    public String readcount;

    public Messages() {
    }

    /**
     * Sets only id, noticename, noticeabstract, readcount and addtime. cellname, content, sign,
     * type and detailtypename stay null until they are assigned directly.
     */
    public Messages(String id, String noticename, String noticeabstract, String readcount, String addtime) {
        this.id = id;
        this.noticename = noticename;
        this.noticeabstract = noticeabstract;
        this.readcount = readcount;
        this.addtime = addtime;
    }

    /**
     * Accessors exist for only five fields; the others are public and used without wrappers.
     * Neither kind makes copies or runs checks.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNoticename() {
        return noticename;
    }

    public void setNoticename(String noticename) {
        this.noticename = noticename;
    }

    public String getNoticeabstract() {
        return noticeabstract;
    }

    public void setNoticeabstract(String noticeabstract) {
        this.noticeabstract = noticeabstract;
    }

    public String getReadcount() {
        return readcount;
    }

    public void setReadcount(String readcount) {
        this.readcount = readcount;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order is id, cellname, noticename, content, addtime, sign, type,
        // detailtypename, noticeabstract, readcount. The Parcel constructor must follow it
        // exactly.
        dest.writeString(this.id);
        dest.writeString(this.cellname);
        dest.writeString(this.noticename);
        dest.writeString(this.content);
        dest.writeString(this.addtime);
        dest.writeString(this.sign);
        dest.writeString(this.type);
        dest.writeString(this.detailtypename);
        dest.writeString(this.noticeabstract);
        dest.writeString(this.readcount);
    }

    /**
     * Public, unlike most peers, so other code can also build a Messages straight from a Parcel.
     * It must then be positioned at data that writeToParcel produced.
     */
    public Messages(Parcel in) {
        this.id = in.readString();
        this.cellname = in.readString();
        this.noticename = in.readString();
        this.content = in.readString();
        this.addtime = in.readString();
        this.sign = in.readString();
        this.type = in.readString();
        this.detailtypename = in.readString();
        this.noticeabstract = in.readString();
        this.readcount = in.readString();
    }

    public static final Creator<Messages> CREATOR = new Creator<Messages>() {
        public Messages createFromParcel(Parcel source) {
            return new Messages(source);
        }

        public Messages[] newArray(int size) {
            return new Messages[size];
        }
    };
}
