package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnovia.tatacommunity.data.model.AreacodeResultData;

/** Parcelable.Creator of {@link AreacodeResultData}; the model's parcel constructor reads the fields. */
public class AreacodeResultDataCreator implements Parcelable.Creator<AreacodeResultData> {

    @Override
    public AreacodeResultData createFromParcel(Parcel source) {
        return new AreacodeResultData(source, this);
    }

    @Override
    public AreacodeResultData[] newArray(int size) {
        return new AreacodeResultData[size];
    }
}
