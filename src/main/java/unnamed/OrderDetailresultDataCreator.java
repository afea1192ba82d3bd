package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnovia.tatacommunity.data.model.OrderDetailresultData;

/** Parcelable.Creator of {@link OrderDetailresultData}; the model's parcel constructor reads the fields. */
public class OrderDetailresultDataCreator implements Parcelable.Creator<OrderDetailresultData> {

    @Override
    public OrderDetailresultData createFromParcel(Parcel source) {
        return new OrderDetailresultData(source, this);
    }

    @Override
    public OrderDetailresultData[] newArray(int size) {
        return new OrderDetailresultData[size];
    }
}
