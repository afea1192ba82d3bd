package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** The user's points. */
public class UserScoreData implements Parcelable {

    public String intergral;

    public UserScoreData() {
    }

    private UserScoreData(Parcel in) {
        intergral = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(intergral);
    }

    public static final Creator<UserScoreData> CREATOR = new Creator<UserScoreData>() {
        @Override
        public UserScoreData createFromParcel(Parcel source) {
            return new UserScoreData(source);
        }

        @Override
        public UserScoreData[] newArray(int size) {
            return new UserScoreData[size];
        }
    };
}
