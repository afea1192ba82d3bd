package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnovia.tatacommunity.data.model.ParamData;

/** Parcelable.Creator of {@link ParamData}; the model's parcel constructor reads the fields. */
public class ParamDataCreator implements Parcelable.Creator<ParamData> {

    @Override
    public ParamData createFromParcel(Parcel source) {
        return new ParamData(source, this);
    }

    @Override
    public ParamData[] newArray(int size) {
        return new ParamData[size];
    }
}
