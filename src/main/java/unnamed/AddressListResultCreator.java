package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnovia.tatacommunity.data.model.AddressListResult;

/** Parcelable.Creator of {@link AddressListResult}; the model's parcel constructor reads the fields. */
public class AddressListResultCreator implements Parcelable.Creator<AddressListResult> {

    @Override
    public AddressListResult createFromParcel(Parcel source) {
        return new AddressListResult(source, this);
    }

    @Override
    public AddressListResult[] newArray(int size) {
        return new AddressListResult[size];
    }
}
