package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnovia.tatacommunity.data.model.MyGoodsOrdersData;

/** Parcelable.Creator of {@link MyGoodsOrdersData}; the model's parcel constructor reads the fields. */
public class MyGoodsOrdersDataCreator implements Parcelable.Creator<MyGoodsOrdersData> {

    @Override
    public MyGoodsOrdersData createFromParcel(Parcel source) {
        return new MyGoodsOrdersData(source, this);
    }

    @Override
    public MyGoodsOrdersData[] newArray(int size) {
        return new MyGoodsOrdersData[size];
    }
}
