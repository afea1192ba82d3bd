package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Whether the user's owner applications can be listed: flag "1" comes with the list. */
public class ApproveInfo implements Parcelable {
    public String flag;

    private ApproveInfo(Parcel in) {
        flag = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(flag);
    }

    public static final Creator<ApproveInfo> CREATOR = new Creator<ApproveInfo>() {
        @Override
        public ApproveInfo createFromParcel(Parcel in) {
            return new ApproveInfo(in);
        }

        @Override
        public ApproveInfo[] newArray(int size) {
            return new ApproveInfo[size];
        }
    };
}
