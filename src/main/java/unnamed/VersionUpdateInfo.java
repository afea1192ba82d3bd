package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** The app's newest version as the update check answers it (response_update_version). */
public class VersionUpdateInfo implements Parcelable {

    /** The newest version the server has. */
    public String version;

    private VersionUpdateInfo(Parcel in) {
        version = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(version);
    }

    public static final Creator<VersionUpdateInfo> CREATOR = new Creator<VersionUpdateInfo>() {
        @Override
        public VersionUpdateInfo createFromParcel(Parcel in) {
            return new VersionUpdateInfo(in);
        }

        @Override
        public VersionUpdateInfo[] newArray(int size) {
            return new VersionUpdateInfo[size];
        }
    };
}
