package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnovia.tatacommunity.data.model.OrderListresultData;

/** Parcelable.Creator of {@link OrderListresultData}; the model's parcel constructor reads the fields. */
public class OrderListresultDataCreator implements Parcelable.Creator<OrderListresultData> {

    @Override
    public OrderListresultData createFromParcel(Parcel source) {
        return new OrderListresultData(source, this);
    }

    @Override
    public OrderListresultData[] newArray(int size) {
        return new OrderListresultData[size];
    }
}
