package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A reason for a visit that the community offers. */
public class VisitReason implements Parcelable {

    public String id;
    public String name;

    public VisitReason() {
    }

    private VisitReason(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    public static final Creator<VisitReason> CREATOR = new Creator<VisitReason>() {
        @Override
        public VisitReason createFromParcel(Parcel source) {
            return new VisitReason(source);
        }

        @Override
        public VisitReason[] newArray(int size) {
            return new VisitReason[size];
        }
    };
}
