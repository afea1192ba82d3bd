package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnovia.tatacommunity.data.model.GoodsCollectData;

/** Parcelable.Creator of {@link GoodsCollectData}; the model's parcel constructor reads the fields. */
public class GoodsCollectDataCreator implements Parcelable.Creator<GoodsCollectData> {

    @Override
    public GoodsCollectData createFromParcel(Parcel source) {
        return new GoodsCollectData(source, this);
    }

    @Override
    public GoodsCollectData[] newArray(int size) {
        return new GoodsCollectData[size];
    }
}
