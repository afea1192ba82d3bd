package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnovia.tatacommunity.data.model.AppointmentBookOrderDetailData;

/** Parcelable.Creator of {@link AppointmentBookOrderDetailData}; the model's parcel constructor reads the fields. */
public class AppointmentBookOrderDetailDataCreator implements Parcelable.Creator<AppointmentBookOrderDetailData> {

    @Override
    public AppointmentBookOrderDetailData createFromParcel(Parcel source) {
        return new AppointmentBookOrderDetailData(source);
    }

    @Override
    public AppointmentBookOrderDetailData[] newArray(int size) {
        return new AppointmentBookOrderDetailData[size];
    }
}
