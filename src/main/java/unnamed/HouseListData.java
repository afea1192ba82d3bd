package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** The owner's houses and the visit reasons of the community. */
public class HouseListData implements Parcelable {

    public List<HouseInfo2> houses = new ArrayList<>();

    public List<VisitReason> reasons = new ArrayList<>();

    public HouseListData() {
    }

    private HouseListData(Parcel in) {
        in.readTypedList(houses, HouseInfo2.CREATOR);
        in.readTypedList(reasons, VisitReason.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(houses);
        dest.writeTypedList(reasons);
    }

    public static final Creator<HouseListData> CREATOR = new Creator<HouseListData>() {
        @Override
        public HouseListData createFromParcel(Parcel source) {
            return new HouseListData(source);
        }

        @Override
        public HouseListData[] newArray(int size) {
            return new HouseListData[size];
        }
    };
}
