package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnovia.tatacommunity.data.model.GoodsCollectListData;

/** Parcelable.Creator of {@link GoodsCollectListData}; the model's parcel constructor reads the fields. */
public class GoodsCollectListDataCreator implements Parcelable.Creator<GoodsCollectListData> {

    @Override
    public GoodsCollectListData createFromParcel(Parcel source) {
        return new GoodsCollectListData(source, this);
    }

    @Override
    public GoodsCollectListData[] newArray(int size) {
        return new GoodsCollectListData[size];
    }
}
