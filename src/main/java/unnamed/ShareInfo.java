package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** How a camera is shared: type "1" private, "2" with the community, "3" with everyone. */
public class ShareInfo implements Parcelable {
    private String type;

    private ShareInfo(Parcel in) {
        type = in.readString();
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
    }

    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel in) {
            return new ShareInfo(in);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };
}
