package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnovia.tatacommunity.data.model.AddressData;

/** Parcelable.Creator of {@link AddressData}; the model's parcel constructor reads the fields. */
public class AddressDataCreator implements Parcelable.Creator<AddressData> {

    @Override
    public AddressData createFromParcel(Parcel source) {
        return new AddressData(source, this);
    }

    @Override
    public AddressData[] newArray(int size) {
        return new AddressData[size];
    }
}
