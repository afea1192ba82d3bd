package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnovia.tatacommunity.data.model.HomePollingFigureData;

/** Parcelable.Creator of {@link HomePollingFigureData}; the model's parcel constructor reads the fields. */
public class HomePollingFigureDataCreator implements Parcelable.Creator<HomePollingFigureData> {

    @Override
    public HomePollingFigureData createFromParcel(Parcel source) {
        return new HomePollingFigureData(source, this);
    }

    @Override
    public HomePollingFigureData[] newArray(int size) {
        return new HomePollingFigureData[size];
    }
}
