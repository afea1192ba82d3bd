package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/** The signed-in user, as the login reply gives it. */
public class LoginResultData implements Parcelable {

	public String userid;

	public String username;

	public String teleno;

	public String newHeadimg;

	public LoginResultData() {
	}

	private LoginResultData(Parcel in) {
		userid = in.readString();
		username = in.readString();
		teleno = in.readString();
		newHeadimg = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(userid);
		dest.writeString(username);
		dest.writeString(teleno);
		dest.writeString(newHeadimg);
	}

	public static final Creator<LoginResultData> CREATOR = new Creator<LoginResultData>() {
		@Override
		public LoginResultData createFromParcel(Parcel in) {
			return new LoginResultData(in);
		}

		@Override
		public LoginResultData[] newArray(int size) {
			return new LoginResultData[size];
		}
	};
}
