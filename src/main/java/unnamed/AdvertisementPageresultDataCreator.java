package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnovia.tatacommunity.data.model.AdvertisementPageresultData;

/** Parcelable.Creator of {@link AdvertisementPageresultData}; the model's parcel constructor reads the fields. */
public class AdvertisementPageresultDataCreator implements Parcelable.Creator<AdvertisementPageresultData> {

    @Override
    public AdvertisementPageresultData createFromParcel(Parcel source) {
        return new AdvertisementPageresultData(source);
    }

    @Override
    public AdvertisementPageresultData[] newArray(int size) {
        return new AdvertisementPageresultData[size];
    }
}
