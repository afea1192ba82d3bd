package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnovia.tatacommunity.data.model.MyGoodsOrdersPicUrlData;

/** Parcelable.Creator of {@link MyGoodsOrdersPicUrlData}; the model's parcel constructor reads the fields. */
public class MyGoodsOrdersPicUrlDataCreator implements Parcelable.Creator<MyGoodsOrdersPicUrlData> {

    @Override
    public MyGoodsOrdersPicUrlData createFromParcel(Parcel source) {
        return new MyGoodsOrdersPicUrlData(source, this);
    }

    @Override
    public MyGoodsOrdersPicUrlData[] newArray(int size) {
        return new MyGoodsOrdersPicUrlData[size];
    }
}
