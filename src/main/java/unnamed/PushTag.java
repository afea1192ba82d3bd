package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** The cells whose push messages an owner receives, comma-separated. */
public class PushTag implements Parcelable {

    public String isOwnerCell;

    public PushTag() {
    }

    private PushTag(Parcel in) {
        isOwnerCell = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(isOwnerCell);
    }

    public static final Creator<PushTag> CREATOR = new Creator<PushTag>() {
        @Override
        public PushTag createFromParcel(Parcel source) {
            return new PushTag(source);
        }

        @Override
        public PushTag[] newArray(int size) {
            return new PushTag[size];
        }
    };
}
