package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A delivery day (name "MM/dd", year, title the weekday) or a delivery time (title "HH:mm"), and whether it is chosen. */
public class HourItem implements Parcelable {

    public String name;
    public String title;
    public String year;
    public boolean isSelect;

    public HourItem() {
    }

    private HourItem(Parcel in) {
        name = in.readString();
        title = in.readString();
        year = in.readString();
        isSelect = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(year);
        dest.writeInt(isSelect ? 1 : 0);
    }

    public static final Creator<HourItem> CREATOR = new Creator<HourItem>() {
        @Override
        public HourItem createFromParcel(Parcel source) {
            return new HourItem(source);
        }

        @Override
        public HourItem[] newArray(int size) {
            return new HourItem[size];
        }
    };
}
