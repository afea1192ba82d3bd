package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnovia.tatacommunity.data.model.AcceptOrder;

/** Parcelable.Creator of {@link AcceptOrder}; the model's parcel constructor reads the fields. */
public class AcceptOrderCreator implements Parcelable.Creator<AcceptOrder> {

    @Override
    public AcceptOrder createFromParcel(Parcel source) {
        return new AcceptOrder(source, this);
    }

    @Override
    public AcceptOrder[] newArray(int size) {
        return new AcceptOrder[size];
    }
}
