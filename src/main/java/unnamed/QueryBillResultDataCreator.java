package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnovia.tatacommunity.data.model.QueryBillResultData;

/** Parcelable.Creator of {@link QueryBillResultData}; the model's parcel constructor reads the fields. */
public class QueryBillResultDataCreator implements Parcelable.Creator<QueryBillResultData> {

    @Override
    public QueryBillResultData createFromParcel(Parcel source) {
        return new QueryBillResultData(source, this);
    }

    @Override
    public QueryBillResultData[] newArray(int size) {
        return new QueryBillResultData[size];
    }
}
