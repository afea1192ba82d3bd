package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnovia.tatacommunity.data.model.OrderDetailStepData;

/** Parcelable.Creator of {@link OrderDetailStepData}; the model's parcel constructor reads the fields. */
public class OrderDetailStepDataCreator implements Parcelable.Creator<OrderDetailStepData> {

    @Override
    public OrderDetailStepData createFromParcel(Parcel source) {
        return new OrderDetailStepData(source);
    }

    @Override
    public OrderDetailStepData[] newArray(int size) {
        return new OrderDetailStepData[size];
    }
}
