package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnovia.tatacommunity.data.model.PropertyFeeResultData;

/** Parcelable.Creator of {@link PropertyFeeResultData}; the model's parcel constructor reads the fields. */
public class PropertyFeeResultDataCreator implements Parcelable.Creator<PropertyFeeResultData> {

    @Override
    public PropertyFeeResultData createFromParcel(Parcel source) {
        return new PropertyFeeResultData(source, this);
    }

    @Override
    public PropertyFeeResultData[] newArray(int size) {
        return new PropertyFeeResultData[size];
    }
}
