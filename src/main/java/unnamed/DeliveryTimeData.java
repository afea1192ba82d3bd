package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** The days ("date") and the times of day ("time", "HH:mm") a partner delivers at. */
public class DeliveryTimeData implements Parcelable {

    public List<HourItem> date = new ArrayList<>();
    public List<String> time = new ArrayList<>();

    public DeliveryTimeData() {
    }

    private DeliveryTimeData(Parcel in) {
        in.readTypedList(date, HourItem.CREATOR);
        in.readStringList(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(date);
        dest.writeStringList(time);
    }

    public static final Creator<DeliveryTimeData> CREATOR = new Creator<DeliveryTimeData>() {
        @Override
        public DeliveryTimeData createFromParcel(Parcel source) {
            return new DeliveryTimeData(source);
        }

        @Override
        public DeliveryTimeData[] newArray(int size) {
            return new DeliveryTimeData[size];
        }
    };
}
