package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnovia.tatacommunity.data.model.IMAppointmentItemData;

/** Parcelable.Creator of {@link IMAppointmentItemData}; the model's parcel constructor reads the fields. */
public class IMAppointmentItemDataCreator implements Parcelable.Creator<IMAppointmentItemData> {

    @Override
    public IMAppointmentItemData createFromParcel(Parcel source) {
        return new IMAppointmentItemData(source);
    }

    @Override
    public IMAppointmentItemData[] newArray(int size) {
        return new IMAppointmentItemData[size];
    }
}
