package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnovia.tatacommunity.data.model.GiftBoxPrizeData;

/** Parcelable.Creator of {@link GiftBoxPrizeData}; the model's parcel constructor reads the fields. */
public class GiftBoxPrizeDataCreator implements Parcelable.Creator<GiftBoxPrizeData> {

    @Override
    public GiftBoxPrizeData createFromParcel(Parcel source) {
        return new GiftBoxPrizeData(source, this);
    }

    @Override
    public GiftBoxPrizeData[] newArray(int size) {
        return new GiftBoxPrizeData[size];
    }
}
