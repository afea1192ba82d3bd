package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnovia.tatacommunity.data.model.PropertyFeeTypeData;

/** Parcelable.Creator of {@link PropertyFeeTypeData}; the model's parcel constructor reads the fields. */
public class PropertyFeeTypeDataCreator implements Parcelable.Creator<PropertyFeeTypeData> {

    @Override
    public PropertyFeeTypeData createFromParcel(Parcel source) {
        return new PropertyFeeTypeData(source, this);
    }

    @Override
    public PropertyFeeTypeData[] newArray(int size) {
        return new PropertyFeeTypeData[size];
    }
}
