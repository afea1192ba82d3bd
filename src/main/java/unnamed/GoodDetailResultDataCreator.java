package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnovia.tatacommunity.data.model.GoodDetailResultData;

/** Parcelable.Creator of {@link GoodDetailResultData}; the model's parcel constructor reads the fields. */
public class GoodDetailResultDataCreator implements Parcelable.Creator<GoodDetailResultData> {

    @Override
    public GoodDetailResultData createFromParcel(Parcel source) {
        return new GoodDetailResultData(source, this);
    }

    @Override
    public GoodDetailResultData[] newArray(int size) {
        return new GoodDetailResultData[size];
    }
}
