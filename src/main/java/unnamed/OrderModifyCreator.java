package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnovia.tatacommunity.data.model.OrderModify;

/** Parcelable.Creator of {@link OrderModify}; the model's parcel constructor reads the fields. */
public class OrderModifyCreator implements Parcelable.Creator<OrderModify> {

    @Override
    public OrderModify createFromParcel(Parcel source) {
        return new OrderModify(source, this);
    }

    @Override
    public OrderModify[] newArray(int size) {
        return new OrderModify[size];
    }
}
