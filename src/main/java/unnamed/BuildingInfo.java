package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A building of the community: its code and name. */
public class BuildingInfo implements Parcelable {

    public String buildingCode;
    public String buildingName;

    public BuildingInfo() {
    }

    private BuildingInfo(Parcel in) {
        buildingCode = in.readString();
        buildingName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(buildingCode);
        dest.writeString(buildingName);
    }

    public static final Creator<BuildingInfo> CREATOR = new Creator<BuildingInfo>() {
        @Override
        public BuildingInfo createFromParcel(Parcel source) {
            return new BuildingInfo(source);
        }

        @Override
        public BuildingInfo[] newArray(int size) {
            return new BuildingInfo[size];
        }
    };
}
