package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A camera of the user's: its record on the server and how it is shared (shareType "0"-"3"). */
public class DeviceInfo implements Parcelable {
    public String id;
    public String deviceName;
    public String deviceType;
    public String deviceUid;
    public String deviceDdns;
    public String shareTypeName;
    public String shareType;

    public DeviceInfo() {
    }

    private DeviceInfo(Parcel in) {
        id = in.readString();
        deviceName = in.readString();
        deviceType = in.readString();
        deviceUid = in.readString();
        deviceDdns = in.readString();
        shareTypeName = in.readString();
        shareType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(deviceName);
        dest.writeString(deviceType);
        dest.writeString(deviceUid);
        dest.writeString(deviceDdns);
        dest.writeString(shareTypeName);
        dest.writeString(shareType);
    }

    public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel in) {
            return new DeviceInfo(in);
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };
}
