package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnovia.easemob.chat.entity.AppointmentServiceConfigData;

/** Parcelable.Creator of {@link AppointmentServiceConfigData}; the model's parcel constructor reads the fields. */
public class AppointmentServiceConfigDataCreator implements Parcelable.Creator<AppointmentServiceConfigData> {

    @Override
    public AppointmentServiceConfigData createFromParcel(Parcel source) {
        return new AppointmentServiceConfigData(source);
    }

    @Override
    public AppointmentServiceConfigData[] newArray(int size) {
        return new AppointmentServiceConfigData[size];
    }
}
