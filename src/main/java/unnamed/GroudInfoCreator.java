package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnovia.tatacommunity.data.model.GroudInfo;

/** Parcelable.Creator of {@link GroudInfo}; the model's parcel constructor reads the fields. */
public class GroudInfoCreator implements Parcelable.Creator<GroudInfo> {

    @Override
    public GroudInfo createFromParcel(Parcel source) {
        return new GroudInfo(source, this);
    }

    @Override
    public GroudInfo[] newArray(int size) {
        return new GroudInfo[size];
    }
}
