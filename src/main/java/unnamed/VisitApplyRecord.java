package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A registered visit: the visitor, the reason, the day, whether it is used or over, and its pass code. */
public class VisitApplyRecord implements Parcelable {

    public String id;
    public String name;
    public String phone;
    public String gender;
    public String reason;
    public String date;
    public String overtime;
    public String used;
    public String visitCode;

    public VisitApplyRecord() {
    }

    private VisitApplyRecord(Parcel in) {
        id = in.readString();
        name = in.readString();
        phone = in.readString();
        gender = in.readString();
        reason = in.readString();
        date = in.readString();
        overtime = in.readString();
        used = in.readString();
        visitCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(gender);
        dest.writeString(reason);
        dest.writeString(date);
        dest.writeString(overtime);
        dest.writeString(used);
        dest.writeString(visitCode);
    }

    public static final Creator<VisitApplyRecord> CREATOR = new Creator<VisitApplyRecord>() {
        @Override
        public VisitApplyRecord createFromParcel(Parcel source) {
            return new VisitApplyRecord(source);
        }

        @Override
        public VisitApplyRecord[] newArray(int size) {
            return new VisitApplyRecord[size];
        }
    };
}
