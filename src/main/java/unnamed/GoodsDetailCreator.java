package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnovia.tatacommunity.data.model.GoodsDetail;

/** Parcelable.Creator of {@link GoodsDetail}; the model's parcel constructor reads the fields. */
public class GoodsDetailCreator implements Parcelable.Creator<GoodsDetail> {

    @Override
    public GoodsDetail createFromParcel(Parcel source) {
        return new GoodsDetail(source, this);
    }

    @Override
    public GoodsDetail[] newArray(int size) {
        return new GoodsDetail[size];
    }
}
