package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A house of the owner: its id, its name (the address) and the owner's name. */
public class HouseInfo2 implements Parcelable {

    public String id;
    public String name;
    public String username;

    public HouseInfo2() {
    }

    private HouseInfo2(Parcel in) {
        id = in.readString();
        name = in.readString();
        username = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(username);
    }

    public static final Creator<HouseInfo2> CREATOR = new Creator<HouseInfo2>() {
        @Override
        public HouseInfo2 createFromParcel(Parcel source) {
            return new HouseInfo2(source);
        }

        @Override
        public HouseInfo2[] newArray(int size) {
            return new HouseInfo2[size];
        }
    };
}
