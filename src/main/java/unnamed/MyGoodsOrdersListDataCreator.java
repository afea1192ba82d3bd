package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnovia.tatacommunity.data.model.MyGoodsOrdersListData;

/** Parcelable.Creator of {@link MyGoodsOrdersListData}; the model's parcel constructor reads the fields. */
public class MyGoodsOrdersListDataCreator implements Parcelable.Creator<MyGoodsOrdersListData> {

    @Override
    public MyGoodsOrdersListData createFromParcel(Parcel source) {
        return new MyGoodsOrdersListData(source, this);
    }

    @Override
    public MyGoodsOrdersListData[] newArray(int size) {
        return new MyGoodsOrdersListData[size];
    }
}
