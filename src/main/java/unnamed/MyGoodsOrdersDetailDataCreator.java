package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnovia.tatacommunity.data.model.MyGoodsOrdersDetailData;

/** Parcelable.Creator of {@link MyGoodsOrdersDetailData}; the model's parcel constructor reads the fields. */
public class MyGoodsOrdersDetailDataCreator implements Parcelable.Creator<MyGoodsOrdersDetailData> {

    @Override
    public MyGoodsOrdersDetailData createFromParcel(Parcel source) {
        return new MyGoodsOrdersDetailData(source, this);
    }

    @Override
    public MyGoodsOrdersDetailData[] newArray(int size) {
        return new MyGoodsOrdersDetailData[size];
    }
}
