package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A room of a building: its name, its code and its full address. */
public class HouseInfo implements Parcelable {

    public String houseName;
    public String houseCode;
    public String houseInfo;

    public HouseInfo() {
    }

    private HouseInfo(Parcel in) {
        houseName = in.readString();
        houseCode = in.readString();
        houseInfo = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(houseName);
        dest.writeString(houseCode);
        dest.writeString(houseInfo);
    }

    public static final Creator<HouseInfo> CREATOR = new Creator<HouseInfo>() {
        @Override
        public HouseInfo createFromParcel(Parcel source) {
            return new HouseInfo(source);
        }

        @Override
        public HouseInfo[] newArray(int size) {
            return new HouseInfo[size];
        }
    };
}
